package mvp;

/**
 * The presenter of a screen in the MVP screens (see BasePresenter and BaseFragment).
 */
public interface Presenter {
}
