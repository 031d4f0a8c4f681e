/*
 * Maps a row category key to the ItemBinder that fills and handles taps for that kind of feed row.
 * A caller looks a row up with getBinder, then calls bindView or onItemClick on the result. Every
 * binder is built once, here, with the same host activity. Each put creates a new instance, so
 * keys that share a class still get separate binder objects.
 */
package ui.feed.items;

import android.app.Activity;

import app.util.LanguageManager;

import strings.StringDecoder;

import java.util.HashMap;

public class BinderRegistry {

    private final HashMap<String, ItemBinder> binders = new HashMap<>();

    public BinderRegistry(Activity activity) {
        binders.put(LanguageManager.translate(StringDecoder.decode(-9120015044502499984L)), new DocumentItemBinder(activity));
        binders.put(LanguageManager.translate(StringDecoder.decode(-9120015087452172944L)), new CoworkerBinder(activity));
        binders.put(LanguageManager.translate(StringDecoder.decode(-9120015121811911312L)), new StoryUserBinder(activity));
        binders.put(LanguageManager.translate(StringDecoder.decode(-9120015177646486160L)), new StoryUserBinder(activity));
        binders.put(LanguageManager.translate(StringDecoder.decode(-9120015203416289936L)), new StoryUserBinder(activity));
        binders.put(LanguageManager.translate(StringDecoder.decode(-9120015254955897488L)), new StoryTitleBinder(activity));
        binders.put(LanguageManager.translate(StringDecoder.decode(-9120015280725701264L)), new SurveyBinder(activity));
        binders.put(LanguageManager.translate(StringDecoder.decode(-9120015315085439632L)), new StoryPostBinder(activity));
        binders.put(LanguageManager.translate(StringDecoder.decode(-9120015345150210704L)), new CoworkerBinder(activity));
        binders.put(LanguageManager.translate(StringDecoder.decode(-9120015375214981776L)), new CoworkerBinder(activity));
        binders.put(LanguageManager.translate(StringDecoder.decode(-9120015426754589328L)), new CompanyAreaBinder(activity));
        binders.put(StringDecoder.decode(-9120015456819360400L), new HashtagBinder(activity));
        binders.put(StringDecoder.decode(-9120015491179098768L), new RecordBinder(activity));
        binders.put(StringDecoder.decode(-9120015516948902544L), new SearchResultsBinder(activity));
    }

    /**
     * HashMap.get returns null for any category not put in the constructor, so callers must handle
     * a missing binder.
     */
    public ItemBinder getBinder(String category) {
        return binders.get(category);
    }
}
