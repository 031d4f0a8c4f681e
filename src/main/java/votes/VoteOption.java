package votes;

/**
 * One answer of a story's vote, as its icon and how many people gave it.
 */
public class VoteOption {
    /**
     * Both values are fixed at construction.
     */
    private final int iconRes;
    private final int count;

    public VoteOption(int iconRes, int count) {
        this.iconRes = iconRes;
        this.count = count;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getCount() {
        return count;
    }
}
