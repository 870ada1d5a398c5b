/*
 * Checks a first start of Diary and its main menu: the database it creates, About's timed screen,
 * Open with no entries, and Exit followed by a new start from the emulator's launcher. All tests
 * share one phone, and start() keeps its first-start messages for the first test.
 */
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** Diary starts, shows its main menu, About and Exit. */
public class StartIT {
    private static Vector firstMessages;

    @BeforeClass
    public static void start() throws Exception {
        firstMessages = Phone.start();
    }

    @Test
    public void firstStartCreatesTheDatabaseThenShowsTheMenu() throws Exception {
        assertEquals("[Database successfully created!]", firstMessages.toString());
        String[] stores = {"diarydb", "textdb"};
        for (int s = 0; s < stores.length; s++) {
            RecordStore records = RecordStore.openRecordStore(stores[s], false);
            // Each store gets 299 records, ids 1 to 299, every one holding "0".
            assertEquals(299, records.getNumRecords());
            records.closeRecordStore();
            for (int id = 1; id < 300; id++) assertEquals("0", Phone.record(stores[s], id));
        }
        assertEquals("[New]\n[Open]\n[Export]\n[Import]\n[About]\n[Exit]\n", Phone.screen());
        // The command menu lists the same actions in a different order from the buttons.
        assertEquals("New,Import,Export,Exit,About,Open", Phone.menu());
    }

    @Test
    public void aboutShowsTheAuthorForFiveSecondsThenTheMenu() throws Exception {
        Phone.click("About", "About");
        long shown = System.currentTimeMillis();
        assertEquals("Author:\nJohn Sample.\ndiary.example\nauthor@mail.example\n", Phone.screen());
        Phone.await("Personal Diary");
        // Rounding to whole seconds lets polling and thread timing vary by up to half a second.
        assertEquals(5, Math.round((System.currentTimeMillis() - shown) / 1000.0));
    }

    @Test
    public void openWithNoEntriesSaysSoAndTheMenuStays() throws Exception {
        assertEquals("[No saved documents]", Phone.press("Open", "Personal Diary").toString());
    }

    @Test
    public void exitEndsDiaryAndAStartAgainGoesStraightToTheMenu() throws Exception {
        Phone.press("Exit", "Launcher"); // Diary has ended: the emulator lists its MIDlets
        // The database already exists, so no message shows on the way to the menu.
        assertEquals("[]", Phone.press("Start", "Personal Diary").toString());
        assertEquals("New,Import,Export,Exit,About,Open", Phone.menu());
    }
}
