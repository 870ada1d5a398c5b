/*
 * Drives Diary through Phone to check that export writes the saved entries to diary.txt on the
 * emulated card and that import reads them back into the record stores. start() saves two entries
 * from the main menu. The first test exports them, reads the file straight from the emulator's
 * folder under the temporary home, imports it and reopens the list, then repeats with very long
 * texts. Both tests share this JVM's one phone and its stores.
 */
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** The entries are exported to and imported from diary.txt on the memory card. */
public class CardIT {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.save("hello world");
        Phone.save("line one\nline two");
    }

    @Test
    public void exportThenImportGivesTheEntriesBackWhole() throws Exception {
        // Record 1 of diarydb holds the entry count, so the two entries saved in start() are ids 2
        // and 3; their diarydb value is the date the list shows.
        String first = Phone.record("diarydb", 2);
        String second = Phone.record("diarydb", 3);
        Phone.press("Export", "Select a folder to save the file");
        assertEquals("[Back]\n*c/|e/\n[Export]\n", Phone.screen());
        assertEquals("[The file is saved by name diary.txt]", Phone.click("Export", "Personal Diary").toString());
        DataInputStream file = new DataInputStream(new FileInputStream(new File(Phone.home, ".microemulator/filesystem/c/diary.txt")));
        // The whole file is one writeUTF string with a line "date -> text" for each entry, the
        // text's newline turned into a space.
        assertEquals(first + " -> hello world\n" + second + " -> line one line two\n", file.readUTF());
        file.close();
        // Reads /proc, so this check only works on Linux; an empty result means export left no
        // descriptor on the file open.
        assertEquals("", openFiles());

        Phone.press("Import", "Select a directory with the base");
        Phone.press("Import", "Confirmation of action");
        assertEquals("[Back]\nAttention, import database will delete all records!\n[Import]\n", Phone.screen());
        assertEquals("[The base is added successfully]", Phone.click("Import", "Personal Diary").toString());
        Phone.press("Open", "Open");
        assertEquals("[Back]\n*" + first + "|" + second + "\n[Open]\n", Phone.screen());
        assertEquals("[Back]\nhello world\n[Save]\n", Phone.view(0));
        assertEquals("[Back]\nline one line two\n[Save]\n", Phone.view(1));
        Phone.press("Back", "Personal Diary");
        assertEquals("", openFiles());

        // 11000 euro signs take 3 bytes each in modified UTF-8, 33000 for a text, so the two texts
        // together pass the 65535 bytes one writeUTF string can hold.
        String big = new String(new char[11000]).replace('\0', '\u20ac');
        Phone.setRecord("textdb", 2, big);
        Phone.setRecord("textdb", 3, big + "y");
        Phone.press("Export", "Select a folder to save the file");
        assertEquals("[The file is saved by name diary.txt]", Phone.click("Export", "Personal Diary").toString());
        Phone.press("Import", "Select a directory with the base");
        Phone.press("Import", "Confirmation of action");
        assertEquals("[The base is added successfully]", Phone.click("Import", "Personal Diary").toString());
        assertEquals(first + big + second + big + "y", Phone.record("diarydb", 2) + Phone.record("textdb", 2) + Phone.record("diarydb", 3) + Phone.record("textdb", 3));
    }

    /** The names of this process's open descriptors on diary.txt. */
    private static String openFiles() {
        String open = "";
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // A descriptor that closes between listing and reading throws and is skipped; the
                // result is descriptor names each followed by a space, such as "12 13 ".
                if (Files.readSymbolicLink(fd.toPath()).endsWith("diary.txt")) open += fd.getName() + " ";
            } catch (IOException closed) {
            }
        }
        return open;
    }

    @Test
    public void importFromACardWithoutTheFileChangesNothing() throws Exception {
        String entries = Phone.record("diarydb", 1) + Phone.record("diarydb", 2) + Phone.record("textdb", 2);
        Phone.press("Import", "Select a directory with the base");
        // Picks the second root listed, not the one the export wrote to.
        Phone.pick(1);
        Phone.press("Import", "Confirmation of action");
        assertEquals("[File does not exist, The data is not updated]", Phone.press("Import", "Personal Diary").toString());
        assertEquals(entries, Phone.record("diarydb", 1) + Phone.record("diarydb", 2) + Phone.record("textdb", 2));
    }
}
