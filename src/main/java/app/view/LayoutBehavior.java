package app.view;

/**
 * A layout that takes part in the app's layout behaviour. BaseConstraintLayout implements it; no
 * file calls a member of it, so it declares none.
 */
public interface LayoutBehavior {
}
