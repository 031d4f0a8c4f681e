package content;

import java.util.ArrayList;

/**
 * The parts of a shared contact card that the chat sends on: the contact's name and phone
 * numbers, each with its text as given in the card.
 */
public class ChatParts {

    /**
     * One value of the card.
     */
    public static class Part {
        private final String value;

        public Part(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The name's value is null when the card had neither FN nor N.
     */
    private final Part name;
    private final ArrayList<Part> phones;

    public ChatParts(Part name, ArrayList<Part> phones) {
        this.name = name;
        // The list is kept as given, and getPhones returns that same list.
        this.phones = phones;
    }

    public Part getName() {
        return name;
    }

    public ArrayList<Part> getPhones() {
        return phones;
    }
}
