/*
 * Checks how a badge type and value map to a BadgeType, and which badges a profile screen lists.
 * The first test calls getBadgeByType directly. The second puts a ProfileFragment on screen, feeds
 * it lists through createBadgesList, and renders each adapter row through shown.
 */
package com.mivevik.kidibot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivevik.kidibot.fragments.ProfileFragment;
import com.mivevik.kidibot.models.BadgeModel;
import com.mivevik.kidibot.models.BadgeType;
import com.mivevik.kidibot.models.ProfileModel;

import org.junit.Test;

import java.util.List;

/** Which badges a profile shows, and the picture of a level. */
public class BadgeRulesTest extends AppTestBase {

    @Test
    public void levelBandsAndPlainTypes() {
        // levels and bands are paired by index and test each band at both ends: -1 is negative, 0
        // has its own band, then 1 to 5, 6 to 20 and 21 to 49, and 50 up to 100 all give NIVEL_99.
        String[] levels = {"-1", "0", "1", "5", "6", "20", "21", "49", "50", "99", "100"};
        BadgeType[] bands = {BadgeType.NIVEL_NEGATIVE, BadgeType.NIVEL_0, BadgeType.NIVEL_5, BadgeType.NIVEL_5,
                BadgeType.NIVEL_20, BadgeType.NIVEL_20, BadgeType.NIVEL_49, BadgeType.NIVEL_49,
                BadgeType.NIVEL_99, BadgeType.NIVEL_99, BadgeType.NIVEL_99};
        for (int i = 0; i < levels.length; i++) {
            assertEquals("nivel " + levels[i], bands[i], BadgeType.getBadgeByType("nivel", levels[i]));
        }
        assertEquals(BadgeType.VECHIME, BadgeType.getBadgeByType("vechime", "0"));
        assertEquals(BadgeType.TOP_CLASS_PERCENT, BadgeType.getBadgeByType("percent_top_of_the_class", "50"));
        // An unknown type gives null, not a default badge.
        assertNull(BadgeType.getBadgeByType("necunoscut", "1"));
    }

    @Test
    public void zeroIsShownOnlyForLevelAndSeniorityAndEmptyValuesNever() {
        startApp();
        ProfileFragment profile = ProfileFragment.newInstance(
                new Gson().fromJson("{display_name: 'Ana Pop'}", ProfileModel.class), false);
        activity.loadFragment(profile, false, true);
        waitFor(profile::isResumed);
        RecyclerView list = (RecyclerView) profile.getView().findViewById(R.id.badges_list);

        // Only four of these eight entries are expected to show. A zero value is kept for nivel
        // and vechime but dropped for the other types, and an empty or absent value is always
        // dropped.
        profile.createBadgesList(badges("[{type: 'nivel', value: '0'}, {type: 'vechime', value: '0'},"
                + " {type: 'top_of_the_class', value: '0'}, {type: 'teamplayer', value: '0'},"
                + " {type: 'trendsetter', value: ''}, {type: 'percent_top_of_the_class'},"
                + " {type: 'top_of_the_city', value: '1'}, {type: 'teamplayer', value: '3'}]"));
        // Each badge reads as its picture, then its visible texts, then a bar; the last two rows
        // show only a picture.
        assertEquals("happy Nivel 0|circle_purple VECHIME 0|crown|team_icon|", shown(list));
        assertEquals(View.VISIBLE, profile.getView().findViewById(R.id.badges_header).getVisibility());

        // When no entry is kept, the list is empty and the header is hidden as well.
        profile.createBadgesList(badges("[{type: 'top_of_the_school', value: '0'}]"));
        assertEquals("", shown(list));
        assertEquals(View.GONE, profile.getView().findViewById(R.id.badges_header).getVisibility());
    }

    private static List<BadgeModel> badges(String json) {
        return new Gson().fromJson(json, new TypeToken<List<BadgeModel>>() { }.getType());
    }

    /** Each badge the list holds: its picture and its visible texts. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private String shown(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is created with view type 0 and bound by position without a layout pass, so
            // what this reads comes from the adapter alone.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            int image = shadowOf(((ImageView) holder.itemView.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
            out.append(activity.getResources().getResourceEntryName(image));
            for (int id : new int[]{R.id.text, R.id.value}) {
                TextView text = (TextView) holder.itemView.findViewById(id);
                // A hidden text adds nothing, so a row with both texts hidden reads only its
                // picture name and a bar, as crown does above.
                out.append(text.getVisibility() == View.VISIBLE ? " " + text.getText() : "");
            }
            out.append('|');
        }
        return out.toString();
    }
}
