package app.cards;

import java.io.Serializable;

/**
 * The entries of the what's-up summary.
 */
public final class CardItems {

    private CardItems() {
    }

    /**
     * One summary entry: its picture and title, the picture and name of the group it comes from, a
     * label, how far it has got in percent (or -1 when that does not apply), a date and the object
     * the entry stands for, which the screen hands back when the entry is tapped.
     */
    public static class CardItem implements Serializable {
        private final String image;
        private final String title;
        private final String groupImage;
        private final String groupName;
        private final String label;
        /**
         * -1 means progress does not apply. Otherwise this is a percent, so 40 means 40 percent,
         * not 0.4.
         */
        private final double percent;
        private final String date;
        /**
         * The item serializes only if this object is Serializable too; otherwise writing it fails
         * with NotSerializableException.
         */
        private final Object value;

        /**
         * Every argument is kept as given, with no null or range checks.
         */
        public CardItem(String image, String title, String groupImage, String groupName, String label,
                        double percent, String date, Object value) {
            this.image = image;
            this.title = title;
            this.groupImage = groupImage;
            this.groupName = groupName;
            this.label = label;
            this.percent = percent;
            this.date = date;
            this.value = value;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getGroupImage() {
            return groupImage;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getLabel() {
            return label;
        }

        public double getPercent() {
            return percent;
        }

        public String getDate() {
            return date;
        }

        public Object getValue() {
            return value;
        }
    }
}
