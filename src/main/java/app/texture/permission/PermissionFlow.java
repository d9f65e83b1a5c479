/*
 * Empty interface. PermissionPresenter casts its flow value to TextureApp.
 */
package app.texture.permission;

public interface PermissionFlow {
}
