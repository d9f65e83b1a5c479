/*
 * Empty interface implemented by PermissionPresenter.
 */
package app.texture.permission;

public interface PermissionState {
}
