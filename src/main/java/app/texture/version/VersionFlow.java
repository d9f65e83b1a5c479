/*
 * Empty interface implemented by VersionPresenter.
 */
package app.texture.version;

public interface VersionFlow {
}
