/*
 * Text field side that supplies context and text and receives the suggestions adapter.
 */
package app.hashtag2;

import android.content.Context;
import android.widget.ArrayAdapter;

public interface AutoCompleteView {

    void setAdapterAutoComplete(ArrayAdapter adapter);
    Context getContext();
    String getValue();
}
