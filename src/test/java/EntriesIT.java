/*
 * Walks entries through the main menu as a user would: a discarded draft, two saves, an edit and a
 * delete, checking the count in record 1 of diarydb and the list after each step. The memory test
 * fakes a full store by rewriting that count and puts it back in finally, so the other test sees
 * the real count whichever runs first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Diary entries are written, listed, opened, edited and deleted. */
public class EntriesIT {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void entriesAreSavedListedEditedAndDeleted() throws Exception {
        Phone.click("New", "Enter text:");
        assertEquals("[Back]\n\n[Save]\n", Phone.screen());
        Phone.type("not kept");
        Phone.click("Back", "Personal Diary");
        // Back leaves without saving, so the count stays 0.
        assertEquals("0", Phone.record("diarydb", 1));

        Phone.click("New", "Enter text:");
        Phone.type("first entry");
        assertEquals("[Data saved successfully]", Phone.click("Save", "Personal Diary").toString());
        Phone.save("second entry");
        assertEquals("2", Phone.record("diarydb", 1));
        String first = Phone.record("diarydb", 2);
        String second = Phone.record("diarydb", 3);
        // Dates read yyyy-MM-dd(HH:mm), so comparing the strings orders them by time, and the
        // later save never sorts first.
        assertTrue(first.matches("\\d{4}-\\d\\d-\\d\\d\\(\\d\\d:\\d\\d\\)") && second.compareTo(first) >= 0);
        Phone.press("Open", "Open");
        assertEquals("[Back]\n*" + first + "|" + second + "\n[Open]\n", Phone.screen());
        assertEquals("Open,Back,Delete", Phone.menu());

        Phone.pick(1);
        Phone.click("Open", "View");
        assertEquals("[Back]\nsecond entry\n[Save]\n", Phone.screen());
        Phone.type("second entry, edited");
        assertEquals("[Data saved successfully]", Phone.press("Save", "Personal Diary").toString());
        Phone.press("Open", "Open");
        assertEquals("[Back]\nsecond entry, edited\n[Save]\n", Phone.view(1));

        Phone.pick(0);
        Phone.press("Delete", "Delete");
        assertEquals("[Back]\nAre you sure you want to delete the record " + first + " ?\n[Delete]\n", Phone.screen());
        // Back on the confirmation deletes nothing, so the count is still 2.
        Phone.click("Back", "Personal Diary");
        assertEquals("2", Phone.record("diarydb", 1));
        Phone.press("Open", "Open");
        // The list opens with its first entry picked, so this deletes the first entry.
        Phone.press("Delete", "Delete");
        assertEquals("[File deleted]", Phone.press("Delete", "Personal Diary").toString());
        assertEquals("1", Phone.record("diarydb", 1));
        Phone.press("Open", "Open");
        assertEquals("[Back]\n*" + second + "\n[Open]\n", Phone.screen());
        assertEquals("[Back]\nsecond entry, edited\n[Save]\n", Phone.view(0));
        Phone.press("Back", "Personal Diary");
    }

    @Test
    public void aFullMemorySavesNothing() throws Exception {
        String count = Phone.record("diarydb", 1);
        // Ids 1 to 299 exist, so 298 entries already fill ids 2 to 299.
        Phone.setRecord("diarydb", 1, "298"); // as if 298 entries were saved
        try {
            Phone.press("New", "Enter text:");
            Phone.type("one too many");
            // The refusal keeps the editor open instead of going back to the main menu.
            assertEquals("[The memory is full. Delete the unused documents]", Phone.press("Save", "Enter text:").toString());
            assertEquals("298", Phone.record("diarydb", 1));
            Phone.press("Back", "Personal Diary");
        } finally {
            Phone.setRecord("diarydb", 1, count);
        }
    }
}
