/*
 * Empty interface. VersionPresenter casts its app value to TextureApp.
 */
package app.texture.version;

public interface VersionState {
}
