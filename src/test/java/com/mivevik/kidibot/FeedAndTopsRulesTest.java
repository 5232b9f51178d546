/*
 * Plain Robolectric tests that start no app and check three model rules: the voters line of
 * FeedModel.Model, the request tag each TopModel.Type asks for, and the title and subtitle
 * PositionsAdapter.getText builds from a ranking row using each type's keys.
 */
package com.mivevik.kidibot;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.mivevik.kidibot.adapters.PositionsAdapter;
import com.mivevik.kidibot.models.FeedModel;
import com.mivevik.kidibot.models.ProfileModel2;
import com.mivevik.kidibot.models.TopModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules under the feed's voters line and the rankings' requests and rows. */
@RunWith(RobolectricTestRunner.class)
public class FeedAndTopsRulesTest {

    @Test
    public void votersLineNamesUpToTheLimitThenCountsTheRest() {
        FeedModel.Model entry = new FeedModel.Model();
        // With no voters set, the line is an empty string.
        assertEquals("", entry.getVotersString(2));
        entry.setVoters(Arrays.asList("Ana Pop"));
        assertEquals("Ana Pop", entry.getVotersString(2));
        entry.setVoters(Arrays.asList("Ana Pop", "Ioana Marin"));
        assertEquals("Ana Pop,Ioana Marin", entry.getVotersString(2));
        entry.setVoters(Arrays.asList("Ana Pop", "Ioana Marin", "Elena Stan", "Radu Ionescu"));
        // Past the limit, the first names are joined by commas with no space and the rest are
        // counted: four voters with limit 2 leave 4 − 2 = 2, giving "si alti 2".
        assertEquals("Ana Pop,Ioana Marin si alti 2", entry.getVotersString(2));
        // A limit of 0 lists every name and adds no count.
        assertEquals("Ana Pop,Ioana Marin,Elena Stan,Radu Ionescu", entry.getVotersString(0));
    }

    @Test
    public void eachRankingAsksForItsOwnTop() {
        Set<String> tags = new HashSet<>();
        for (TopModel.Type type : TopModel.Type.values()) {
            tags.add(type.getRequestTag(RuntimeEnvironment.getApplication()));
        }
        // Comparing sets makes the order of the enum values irrelevant; a tag outside these four,
        // or one of the four that no type asks for, fails the test.
        assertEquals(new HashSet<>(Arrays.asList("cititori", "clase", "scoli", "localitati")), tags);
    }

    @Test
    public void rowTextJoinsTheNonEmptyValuesOfTheTypesKeys() {
        ProfileModel2 row = new Gson().fromJson("{\"ID\": \"3\", \"name\": \"Ana Pop\", \"clasa\": \"3\", \"litera\": \"A\","
                + " \"scoala\": \"Scoala Avram Iancu\", \"localitate\": \"Cluj-Napoca\", \"points\": 40}", ProfileModel2.class);
        assertEquals(Arrays.asList("Ana Pop", "Scoala Avram Iancu"), text(row, TopModel.Type.TOP_READER));
        // For a class, the title joins the class number and the letter with a space.
        assertEquals(Arrays.asList("3 A", "Scoala Avram Iancu"), text(row, TopModel.Type.TOP_CLASS));
        assertEquals(Arrays.asList("Scoala Avram Iancu", "Cluj-Napoca"), text(row, TopModel.Type.TOP_SCHOOL));
        // For the city ranking, this row gives an empty subtitle.
        assertEquals(Arrays.asList("Cluj-Napoca", ""), text(row, TopModel.Type.TOP_CITY));

        ProfileModel2 noLetter = new Gson().fromJson("{\"clasa\": \"3\", \"litera\": \"\", \"scoala\": null}", ProfileModel2.class);
        // An empty letter leaves only the number, with no trailing space, and a null school reads
        // as an empty string.
        assertEquals(Arrays.asList("3", ""), text(noLetter, TopModel.Type.TOP_CLASS));
    }

    private static List<String> text(ProfileModel2 row, TopModel.Type type) {
        return Arrays.asList(PositionsAdapter.getText(row, type.getItemTitleVar()),
                PositionsAdapter.getText(row, type.getItemSubtitleVar()));
    }
}
