/*
 * Holds a MessageView. show has an empty body.
 */
package app.texture.message;

public class MessagePresenter {

    public MessageView view;

    public MessagePresenter(MessageView view) {
        this.view = view;
    }

    public void show() {
    }
}
