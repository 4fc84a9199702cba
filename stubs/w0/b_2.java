// Stand-in for the data binding runtime's RatingBar listener (obfuscated): tells the binding of a change.
package w0;

import android.widget.RatingBar;

import binding.BindingListener;

public final class b_2 implements RatingBar.OnRatingBarChangeListener {
    public final BindingListener listener;

    public b_2(BindingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        listener.applyEdit();
    }
}
