/*
 * Empty interface implemented by UpdatePresenter.
 */
package app.texture.update;

public interface UpdateFlow {
}
