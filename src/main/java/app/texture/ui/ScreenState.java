/*
 * Empty interface implemented by TexturePresenter.
 */
package app.texture.ui;

public interface ScreenState {
}
