/*
 * Maps a seed string to a stable name from a JSON list read from an asset. The list is static, so
 * every instance shares it after the first load. An empty or null seed returns a hex string
 * derived from the primary dark color instead.
 */
package app.util;

import strings.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RandomNameProvider {
    public static ArrayList names = new ArrayList<>();

    public RandomNameProvider() {
    }

    public String pickName(Context context, String seed) {

        /** Default value, built from the primary dark color **/
        int colorResource = ContextCompat.getColor(context, R.color.colorPrimaryDark);
        // Masking with 0xFFFFFF drops the alpha byte and keeps only the RGB bits.
        String name = String.format(StringDecoder.decode(-9120291807900086928L), colorResource & 0xFFFFFF);

        // The list loads only while it is empty, so an asset holding an empty array is read again
        // on every call.
        if (names.size() == 0) {
            String jsonString = AppUtils.readAssetAsString(context.getAssets(), StringDecoder.decode(-9120291833669890704L));

            names = new ArrayList<>();
            Type type = new TypeToken<ArrayList<String>>(){}.getType();
            names = new Gson().fromJson(jsonString, type);
        }

        if (!TextUtils.isEmpty(seed)) {
            int mod = names.size();
            // Assumes hashHex returns at least six hex characters, because substring(0, 6) needs
            // them.
            String hashedSeed = AppUtils.hashHex(seed);

            String subHash = hashedSeed.substring(0, 6);
            // Six hex digits top out at 0xFFFFFF = 16777215, which fits in a non-negative int. The
            // index below therefore stays within the list's range.
            int hashedResult = Integer.parseInt(subHash, 16);

            // For example, "00001a" gives 26, and with 10 names 26 % 10 = 6, so the same seed
            // always picks the same name.
            int index = hashedResult % mod;

            String nextName = name;
            if (index < names.size()) {
                nextName = (String) names.get(index);
            }

            name = nextName;
        }

        return name;
    }
}
