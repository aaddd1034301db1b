package angtrim.com.fivestarslibrary;

/** Stand-in for the five-stars dialog's listener for ratings below the upper bound. */
public interface NegativeReviewListener {
    void onNegativeReview(int stars);
}
