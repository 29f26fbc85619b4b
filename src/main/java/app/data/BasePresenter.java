package app.data;

import com.valvatec.safariar.valvatec.base.IBaseView;

/**
 * Base of the screens' presenters: it holds the screen that the presenter drives.
 */
public class BasePresenter<V extends IBaseView> {

    private final V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
