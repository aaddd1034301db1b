package angtrim.com.fivestarslibrary;

/** Stand-in for the five-stars dialog's listener told of every rating given. */
public interface ReviewListener {
    void onReview(int stars);
}
