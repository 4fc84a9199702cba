// Stand-in for the data binding runtime's RatingBar listener: tells the binding of a change.
package binding;

import android.widget.RatingBar;

public final class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final BindingListener listener;

    public RatingBarChangeListener(BindingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The runtime first calls any set rating listener; here only the binding is told.
        listener.applyEdit();
    }
}
