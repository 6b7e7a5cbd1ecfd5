/*
 * Lets a component take a back press before the activity handles it.
 */
package app.core.listener;

public interface OnBackPressedListener {
    // true when the back press was consumed
    boolean onBackPressed();
}
