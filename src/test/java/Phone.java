import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * A phone for the tests: MicroEmulator runs the packaged Diary suite as a phone starts it, and the
 * tests use its screens as a user does. One phone a JVM: each test class gets a JVM of its own.
 */
class Phone {
    static File home;
    private static Displayable pressedOn;

    static Vector start() throws Exception {
        // A fresh home for each JVM, so the card's files start empty.
        home = Files.createTempDirectory("diary-home").toFile();
        // Set this before the emulator starts, because it reads user.home to place its files.
        System.setProperty("user.home", home.getPath());
        // The "suite" property names the packaged jar. The FileSystem implementation gives the
        // file connections that export and import use.
        Headless.main(new String[] {"--impl", "org.microemu.cldc.file.FileSystem", System.getProperty("suite")});
        return await("Personal Diary");
    }

    static Displayable current() {
        MIDletAccess midlet = MIDletBridge.getMIDletAccess();
        // Null until a MIDlet runs and while none is shown.
        return midlet == null || midlet.getDisplayAccess() == null ? null : midlet.getDisplayAccess().getCurrent();
    }

    /** Waits for the screen of this title to follow the last press; gives the "Info" messages seen on the way. */
    static Vector await(String title) throws Exception {
        Vector messages = new Vector();
        Displayable info = null;
        // A title only counts once the screen has left the one pressed on. Otherwise Save on
        // "Enter text:", awaiting "Enter text:", would return before the press is handled and miss
        // its message.
        boolean left = pressedOn == null;
        // Polls every 20 ms for up to 20 s, well over the 5 s the About screen stays.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Displayable screen = current();
            left = left || screen != pressedOn;
            // An Info dialog stays current across many polls, so it is taken only once.
            if (screen != null && screen != info && "Info".equals(screen.getTitle())) {
                messages.addElement(screen().trim());
                info = screen;
            } else if (left && screen != null && title.equals(screen.getTitle())) {
                pressedOn = null;
                return messages;
            }
        }
        throw new AssertionError("no screen \"" + title + "\" but \"" + current().getTitle() + "\" " + screen());
    }

    /** The current screen's items, one a line: [a button], a text, a list with * on the item picked. */
    static String screen() {
        // The current screen must be a Form, or the cast throws.
        Form form = (Form) current();
        String text = "";
        for (int i = 0; i < form.size(); i++) {
            Item item = form.get(i);
            if (item instanceof TextField) text += ((TextField) item).getString();
            if (item instanceof StringItem) text += "[" + ((StringItem) item).getText() + "]";
            for (int j = 0; item instanceof ChoiceGroup && j < ((ChoiceGroup) item).size(); j++) {
                text += (j == 0 ? "" : "|") + (((ChoiceGroup) item).isSelected(j) ? "*" : "") + ((ChoiceGroup) item).getString(j);
            }
            text += "\n";
        }
        return text;
    }

    /** The labels of the current screen's command menu. */
    static String menu() throws Exception {
        Vector commands = commands(current());
        String labels = "";
        for (int i = 0; i < commands.size(); i++) labels += "," + ((Command) commands.elementAt(i)).getLabel();
        // Drops the leading comma. A screen with no commands throws here.
        return labels.substring(1);
    }

    private static Vector commands(Displayable screen) throws Exception {
        // lcdui has no public way to list a screen's commands, so the emulator's own declared
        // method is called.
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        return (Vector) getCommands.invoke(screen);
    }

    /** Presses the command of this label in the current screen's menu, as its soft key does, and awaits that screen. */
    static Vector press(String label, String title) throws Exception {
        pressedOn = current();
        Vector commands = commands(pressedOn);
        for (int i = 0; i < commands.size(); i++) {
            Command command = (Command) commands.elementAt(i);
            // Every command with this label fires. If none has it, await fails after 20 s.
            if (command.getLabel().equals(label)) MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(command, pressedOn);
        }
        return await(title);
    }

    /** Presses the button of this label on the current screen, as the phone's select key does, and awaits that screen. */
    static Vector click(String label, String title) throws Exception {
        pressedOn = current();
        // Item.select is not public; calling it acts as the select key and fires the item's
        // default command.
        Method select = Item.class.getDeclaredMethod("select");
        select.setAccessible(true);
        for (int i = 0; i < ((Form) pressedOn).size(); i++) {
            Item item = ((Form) pressedOn).get(i);
            if (item instanceof StringItem && label.equals(((StringItem) item).getText())) select.invoke(item);
        }
        return await(title);
    }

    static void type(String text) {
        ((TextField) item(TextField.class)).setString(text);
    }

    static void pick(int index) {
        ((ChoiceGroup) item(ChoiceGroup.class)).setSelectedIndex(index, true);
    }

    private static Item item(Class type) {
        Form form = (Form) current();
        // Stops at the first item of this type. If there is none, form.get throws.
        for (int i = 0; ; i++) {
            if (type.isInstance(form.get(i))) return form.get(i);
        }
    }

    /** Opens the entry at this place of the "Open" list and goes back to the list; gives the "View" screen. */
    static String view(int index) throws Exception {
        pick(index);
        press("Open", "View");
        String view = screen();
        // Returns to the list, so the next view can pick from it.
        press("Back", "Open");
        return view;
    }

    /** Writes a new entry from the main menu, as a user does. */
    static Vector save(String text) throws Exception {
        press("New", "Enter text:");
        type(text);
        return press("Save", "Personal Diary");
    }

    static String record(String store, int id) throws Exception {
        // false never creates a store, so a missing one throws.
        RecordStore records = RecordStore.openRecordStore(store, false);
        byte[] record = records.getRecord(id);
        records.closeRecordStore();
        // Each record holds one writeUTF string.
        return new DataInputStream(new ByteArrayInputStream(record)).readUTF();
    }

    static void setRecord(String store, int id, String value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The same format that record reads back.
        new DataOutputStream(bytes).writeUTF(value);
        RecordStore records = RecordStore.openRecordStore(store, false);
        records.setRecord(id, bytes.toByteArray(), 0, bytes.size());
        records.closeRecordStore();
    }
}
