/*
 * Maps a numeric type carried in IntentParams to the IntentFactory that builds the matching
 * Android intent. The constructor registers factories under keys -9, -8, 1 to 22 and 24 to 31.
 * createIntent parses the params' type and delegates to the factory for that key, returning null
 * when nothing matches.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class IntentRouter {
    /**
     * Keyed by the parsed type; several keys can share one factory instance.
     */
    private final HashMap<Integer, IntentFactory> factories = new HashMap<>();

    public IntentRouter() {
        WallIntentFactory wallIntentFactory = new WallIntentFactory();

        // TICKETS VIEW
        this.factories.put(-8, new TabsTicketsIntentFactory());
        this.factories.put(-9, new AddTicketIntentFactory());

        this.factories.put(1, new DetailPostFlaggedIntentFactory());

        // Survey
        this.factories.put(2, new SurveyIntentFactory());
        this.factories.put(3, new ProfileIntentFactory());
        // Types 4, 5 and 7 share one WallIntentFactory, so they open the same screen with the same
        // extras; type 9 reaches the same activity through WallPostIntentFactory.
        this.factories.put(4, wallIntentFactory);
        this.factories.put(5, wallIntentFactory);
        this.factories.put(6, new ExternalContentWebviewIntentFactory());
        this.factories.put(7, wallIntentFactory);
        this.factories.put(8, new DetailPostIntentFactory());
        this.factories.put(9, new WallPostIntentFactory());
        this.factories.put(10, new DetailTicketIntentFactory());
        this.factories.put(11, new ProfileOptionDetailIntentFactory());
        this.factories.put(12, new VacationsIntentFactory());
        this.factories.put(13, new EvaluationsGroupIntentFactory());
        this.factories.put(14, new EvaluationsListIntentFactory());
        this.factories.put(15, new MainLeftIntentFactory());
        this.factories.put(16, new WorkingHoursDetailTabsIntentFactory());

        // Documental Area
        this.factories.put(17, new DetailDocumentIntentFactory());
        this.factories.put(18, new DetailTicketOptionalIntentFactory());
        this.factories.put(19, new AwardsIntentFactory());
        this.factories.put(20, new EvaluationsReviewIntentFactory());

        // Invitation type
        this.factories.put(22, new MeetingTelleLiaIntentFactory());

        // Meeting room
        this.factories.put(21, new RoomChatIntentFactory());

        this.factories.put(24, new WikiIntentFactory());
        this.factories.put(25, new RecordDetailIntentFactory());
        this.factories.put(26, new GrouperYWikiIntentFactory());
        this.factories.put(27, new ProcessDetailIntentFactory());
        this.factories.put(28, new DigitalSignIntentFactory());
        this.factories.put(29, new ExpenseDetailIntentFactory());
        this.factories.put(30, new SettlementDetailIntentFactory());
        this.factories.put(31, new CategoriesListIntentFactory());
    }

    public Intent createIntent(IntentParams params, Context context) {
        int type = 0;

        // A null or non-numeric type leaves type at 0, and since no factory is registered under 0
        // the method returns null. For example, "8" routes to DetailPostIntentFactory, while "x8"
        // or " 8" gives null.
        try {
            type = Integer.parseInt(params.getType());
        } catch (NumberFormatException e) { }

        // Types without a factory, such as 23, also yield null, so callers must handle a null
        // intent.
        if (this.factories.containsKey(type)) {
            IntentFactory factory = this.factories.get(type);
            return factory != null ? factory.createIntent(context, params) : null;
        }

        return null;
    }
}
