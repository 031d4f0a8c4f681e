/*
 * Maps type codes 0 to 4 to prebuilt intents for the post detail, survey and wall activities, and
 * resolves a string type code to one of them.
 */
package multimedia;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.HashMap;

public class NavigationIntents {
  protected HashMap intents;

  public NavigationIntents(Context context) {
    intents = new HashMap();
    intents.put(0, new Intent(context, DetailPostActivity.class));
    intents.put(1, new Intent(context, DetailPostActivity.class));
    intents.put(2, new Intent(context, SurveyActivity.class));
    intents.put(3, new Intent(context, WallActivity.class));
    intents.put(4, new Intent(context, WallActivity.class));
  }

  /**
   * A null or empty type falls back to code 0, as does an unknown number; a non-numeric type makes
   * Integer.parseInt throw NumberFormatException. The stored Intent instance itself is returned on
   * every call.
   */
  public Intent getIntentFor(String type) {
    if (TextUtils.isEmpty(type)) {
      type = String.valueOf(0);
    }

    Intent intent = (Intent) intents.get(Integer.parseInt(type));

    if (intent == null) {
      intent = (Intent) intents.get(0);
    }

    return intent;
  }
}
