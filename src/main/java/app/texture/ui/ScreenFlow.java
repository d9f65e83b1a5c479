/*
 * Empty interface. TexturePresenter casts its flow value to TextureApp.
 */
package app.texture.ui;

public interface ScreenFlow {
}
