/*
 * Runs a personal diary whose entries live in two record stores, diarydb for timestamp keys and
 * textdb for entry text, each entry using the same record id in both. Record 1 of diarydb holds
 * the entry count as a decimal string, and entries fill ids 2 through count+1 with no gaps. Every
 * record is a string encoded by stringToByteArray and read back by readKey or readText.
 * actionPerformed routes each command to a step of the new, open, view, delete, export and import
 * flows. Export and import carry the whole diary as one text file of "key -> text" lines.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * All UI objects and commands are held in fields so that a later command, arriving in
 * actionPerformed, can reach what an earlier step built.
 */
public class Diary extends MIDlet implements au {

    /**
     * Several commands share a label, such as three named "Back" and three named "Import", so
     * actionPerformed tells them apart only by object identity.
     */
    private ap exitCommand;
    private ap backCommand;
    private ap aboutCommand;
    private ap newCommand;
    private ap openCommand;
    private ap saveCommand;
    private ap backEnterCommand;
    private ap backViewCommand;
    private ap openViewCommand;
    private ap deleteCommand;
    private ap saveViewCommand;
    private ap deleteConfirmCommand;
    private ap exportCommand;
    private ap exportSelectCommand;
    private ap importCommand;
    private ap importSelectCommand;
    private ap importConfirmCommand;
    private an enterTextArea;
    private an viewTextArea;
    private bh enterTextScreen;
    private bh openScreen;
    /**
     * Cached copy of the count in diarydb record 1; each branch that needs it re-reads the store
     * first instead of trusting this value.
     */
    private int recordCount;
    private al recordItems;
    /**
     * Shared by the open, view, save-view and delete steps, which all turn recordPicker.b() back
     * into a record id.
     */
    private bb recordPicker;
    private al folderItems;
    private bb folderPicker;
    private String savedMessage;
    private String noRecordsMessage;
    private String memoryFullMessage;
    private String updateFailedMessage;
    /**
     * Set by the export or import root listing and indexed again in the matching select or confirm
     * step, so those two steps must run in that order.
     */
    private String[] rootNames;
// Start of VservAds work 
    static Hashtable configHashTable;
    /**
     * Stops startApp from building a second start configuration when it is called again before the
     * main app has begun.
     */
    static boolean isStartInstanceRunning = false;
// End of VservAds work 

/**
 * Overload type imported of the database
 * @param String base 
 */
    private void importText(String base) {

        // Accumulates characters up to and including the next newline; it is reset after each
        // parsed line.
        String record="";   //row record
        String separator="\n";  //separator of records
        String arrow=" -> ";  //to divide a record into database and text
        String key;        //database record
        String text;       //record text
        boolean flag=true;
        // Entries start at record id 2 because id 1 holds the count.
        int numRec=2;
        int posRec=0;         //initial position of the record in row record
        int pos;       //arrow position in row record
        // Only text ending in a newline is parsed, so anything after the last newline is ignored.
        for(int i=0; i<base.length();i++)
            {
            record=record+base.charAt(i);//To write record of significates until the separator occurs 
            if(base.charAt(i)==separator.charAt(0))//separator has been found
            {
                // indexOf finds the first " -> ", so a text that itself contains the arrow stays
                // whole; a line without any arrow gives -1 and the substring below throws, which
                // ends the import in the caller's catch.
                pos=record.indexOf(arrow); //Arrow position
                int len=record.length();//Lines length
                // Cutting len-1 drops the trailing newline. Example: "k -> t\n" becomes "k -> t",
                // the arrow sits at 1, key is "k" and text is "t", stored at id 2.
                record=record.substring(posRec, len-1).trim();//Delete symbols separators
                key=record.substring(posRec, pos); //Allocate key record
                text=record.substring(pos+arrow.length(), record.length());//Text
                try {
                    RecordStore r = RecordStore.openRecordStore("diarydb", true);
                    // setRecord needs the id to exist already, which createDatabase ensures for
                    // ids up to 299; a failure only clears flag and parsing continues.
                    r.setRecord(numRec,stringToByteArray(key), 0, stringToByteArray(key).length);
                    r.closeRecordStore();
                    }catch(RecordStoreException e){flag=false;}
                try {
                    RecordStore r = RecordStore.openRecordStore("textdb", true);
                    r.setRecord(numRec,stringToByteArray(text), 0, stringToByteArray(text).length);
                    r.closeRecordStore();
                    }catch(RecordStoreException e){flag=false;}
                // After the loop numRec is two past the last id written, so numRec-2 is the number
                // of lines parsed.
                numRec++; //The next record
                record="";
                }
            }
         //To write number of records in the database
        try {
                    RecordStore r = RecordStore.openRecordStore("diarydb", true);
                    // Writing the count last means readers see the new entries only after all of
                    // them are stored.
                    r.setRecord(1,stringToByteArray(Integer.toString(numRec-2)), 0, stringToByteArray(Integer.toString(numRec-2)).length);
                    r.closeRecordStore();
                    }catch(RecordStoreException e){flag=false;}
        //Result of adding
        if(flag==true) info("The base is added successfully");
    }

/**
 * Конвертация массива байт в строку
 * @param num - номер записи в БД
 * @return String key - запись 
 */
    public static String readKey(int num) {
    // Every failure, whether opening the store, a missing id or a bad encoding, leaves the empty
    // string as the result.
    String key="";
    try {
            RecordStore r = RecordStore.openRecordStore("diarydb", true);
            r.getRecordSize(num);
            byte[] arr =  r.getRecord(num);
                ByteArrayInputStream bais = new ByteArrayInputStream(arr);
                DataInputStream dis = new DataInputStream(bais);
                try {
                    // readUTF reverses stringToByteArray: a two-byte length followed by modified
                    // UTF-8 bytes.
                    key = dis.readUTF();
                    } catch (Exception e) {}
            r.closeRecordStore();
    } catch (RecordStoreException e) {}
    return key;

      }

/**
 * Конвертация массива байт в строку
 * @param num - номер записи в БД
 * @return String text - текст записи
 */
    public static String readText(int num) {
    // Same pattern as readKey, but read from textdb, so both stores are addressed by the same
    // entry id.
    String text="";
    try {
            RecordStore r = RecordStore.openRecordStore("textdb", true);
            r.getRecordSize(num);
            byte[] arr =  r.getRecord(num);
                ByteArrayInputStream bais = new ByteArrayInputStream(arr);
                DataInputStream dis = new DataInputStream(bais);
                try {
                     text = dis.readUTF();
                    } catch (Exception e) {}
            r.closeRecordStore();
    } catch (RecordStoreException e) {}
    return text;
      }

 /**
 * Начальное меню
 */
    public void firstform(){
        // The six buttons wrap the same command objects that actionPerformed compares by identity,
        // so they must already exist from constructorMainApp.
        bh s = new bh();
        s.a(bc.a(750));
        s.a_25("Personal Diary");
        s.a(new bp(2));
        g go1 = new g(newCommand);
        g go2 = new g(openCommand);
        g go3 = new g(exportCommand);
        g go4 = new g(importCommand);
        g go5 = new g(aboutCommand);
        g go6 = new g(exitCommand);
        go1.d(4);
        go2.d(4);
        go3.d(4);
        go4.d(4);
        go5.d(4);
        go6.d(4);
        s.a_17(go1);
        s.a_17(go2);
        s.a_17(go3);
        s.a_17(go4);
        s.a_17(go5);
        s.a_17(go6);
        s.f(newCommand);
        s.f(importCommand);
        s.f(exportCommand);
        s.f(exitCommand);
        s.f(aboutCommand);
        s.f(openCommand);
        s.a(this);
        s.y();
        }

/**
 * Вывод информационного сообщения на экран
 * @param String text - сообщение
 */
    public void info(String text){
    // Every status message in this class goes through here with a fixed three-second timeout.
    an messageArea = new an(1,5,0);
    messageArea.a(false);
    messageArea.a_13(text);

    bk alert = new bk("Info");
    alert.a(new bj());
    alert.a(bc.a(750));
    alert.a("Center",messageArea);
    alert.m(0);
    alert.a(3000L);   //Задержка вывода = 3сек
    alert.y();
     }

/**
 * Первоначальное создание базы данных
 */
    public void createDatabase(){
        // Each slot starts as "0", so record 1 of diarydb begins as a count of zero and every
        // other slot holds a placeholder.
        String number = "0";
        // Runs 299 times; in a new store the ids come out as 1 to 299, which sets the save limit
        // checked in actionPerformed.
        for(int i=1;i<300;i++){
            try {
                RecordStore r = RecordStore.openRecordStore("diarydb", true);
                r.addRecord(stringToByteArray(number), 0, stringToByteArray(number).length);
                r.closeRecordStore();
                } catch (RecordStoreException e) {info(updateFailedMessage);}
          }
        for(int i=1;i<300;i++){
            try {
                RecordStore r = RecordStore.openRecordStore("textdb", true);
                r.addRecord(stringToByteArray(number), 0, stringToByteArray(number).length);
                r.closeRecordStore();
                } catch (RecordStoreException e) {info(updateFailedMessage);}
          } 
        // Shown even if some additions failed, after any failure messages.
        info("Database successfully created!");
    }

/**
 * Конвертация строки в массив байт
 * @param String key - запись
 * @return byte[] - массив байт
 */
     public static byte[] stringToByteArray(String key) {
    // Encodes with writeUTF: two length bytes plus modified UTF-8, so "0" becomes three bytes.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);
    try {
        // writeUTF rejects strings whose encoding passes 65535 bytes; the exception is swallowed,
        // so the returned array then holds no complete string.
        dos.writeUTF(key);
        dos.close();
        } catch(Exception e){}
    return baos.toByteArray();
        }

 /**
 * Начальное меню программы
 */
    public void startMainApp() {
        
// Start of VservAds work 
                w.a(this);
                // A failure to load this resource is ignored and startup continues.
                try {
                        be resource = be.a("/3rs.res");
                        ac.a().a(resource.a_4(resource.a_2()[0]));
                      } catch (IOException ioExcp) {
                      }
// End of VservAds work 
        boolean create = false;
        try {
                // With create set to true, opening makes an empty store; getRecord(1) then throws
                // because id 1 does not exist, which marks a first run.
                RecordStore r = RecordStore.openRecordStore("diarydb", true);
                r.getRecord(1);
                r.closeRecordStore();
            } catch (RecordStoreException e) {create = true;}
         // On the first run the slots are created before the menu, so every later setRecord has an
         // existing id to overwrite.
         if(create==true){
             createDatabase();
             firstform();
             }
         if(create==false){
            firstform();
            }

    }

/**
 * Приостановить действие
 */
    public void pauseMainApp() {
        
    }

/**
 * Бездействие
 */
    public void destroyApp(boolean param) {
    }

/**
 * Задание действий при нажатии кнопок
 */
    public void actionPerformed(af event) {
         // Each if below tests identity against one command field; the fields are distinct
         // objects, so at most one branch runs per event.
         ap command = event.a_2();
         // Exit returns right after handing control to the end-of-app manager, skipping all other
         // branches.
         if (command == exitCommand) {
                destroyApp(false);
// Start of VservAds work

            configHashTable = new Hashtable();

            configHashTable.put("staticAdOnlyOnFailure", "false");

            configHashTable.put("zoneId", "YOUR_ZONE_ID");

            configHashTable.put("viewMandatory", "true");

            configHashTable.put("showAt", "both");

            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");

            configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");

            configHashTable.put("staticAdPosition", "0");

            configHashTable.put("staticAdTemplate", "staticAd_end.txt");

            configHashTable.put("showAds", "true");

            VservManager vservManager = new VservManager(this, configHashTable);
            vservManager.showAtEnd();
// End of VservAds work

                return;
            }
        if (command == aboutCommand){
        an messageArea = new an(1,5,0);
        messageArea.a(false);
        messageArea.a_13("Author:\nJohn Sample.\ndiary.example\nauthor@mail.example");
        bk alert = new bk("About");
        alert.a(new bj());
        alert.a(bc.a(750));
        alert.a("Center",messageArea);
        alert.m(0);
        alert.a(5000L);   //Задержка вывода = 5сек
        alert.a(10,10,10,10,true);
        }
        // enterTextArea is kept in a field because the save branch reads it later.
        if (command == newCommand) {
            enterTextScreen = new bh("Enter text:");
            enterTextScreen.a(bc.a(750));
            enterTextArea = new an(5,5,0);
            enterTextScreen.a(new bj());
            enterTextScreen.a("Center", enterTextArea);
            g go1 = new g(backCommand);
            g go2 = new g(saveCommand);
            go1.d(4);
            go2.d(4);
            enterTextScreen.a("North", go1);
            enterTextScreen.a("South", go2);
            enterTextScreen.f(saveCommand);
            enterTextScreen.f(backCommand);
            enterTextScreen.a(this);
            enterTextScreen.y();
            }
        if (command == backCommand) {
            firstform();
            }
        if (command == saveCommand) {
             // Needs record 1 to hold a decimal count; createDatabase sets it to "0".
             recordCount = Integer.parseInt(readKey(1));
             // The limit follows from the 299 slots: at a count of 297 the entry goes to id 299
             // and the count becomes 298, so the next save reports full memory.
             if(recordCount>297)  {info(memoryFullMessage);}else{
             Calendar d = Calendar.getInstance();
             String hours=Integer.toString(d.get(Calendar.HOUR_OF_DAY));
             String minutes=Integer.toString(d.get(Calendar.MINUTE));
             String day=Integer.toString(d.get(Calendar.DAY_OF_MONTH));
             // Calendar.MONTH counts from zero, so one is added, so that the first month shows as
             // 1 before padding.
             String month=Integer.toString(d.get(Calendar.MONTH)+1);
             String year=Integer.toString(d.get(Calendar.YEAR));
             if(hours.length()==1) hours="0"+hours;
             if(minutes.length()==1) minutes="0"+minutes;
             if(month.length()==1) month="0"+month;
             if(day.length()==1) day="0"+day;
             // Single digits are padded, so 9 hours and 5 minutes become "09:05", keeping keys the
             // same width.
             String key = year+"-"+month+"-"+day+"("+hours+":"+minutes+")"; //Generate a key
             try {
                 RecordStore r = RecordStore.openRecordStore("diarydb", true);
                 // The new entry goes to id recordCount+2, one past the current last entry, and
                 // the count rises by one right after.
                 r.setRecord(recordCount+2,stringToByteArray(key), 0, stringToByteArray(key).length);
                 r.closeRecordStore();
                 } catch(RecordStoreException e){info(updateFailedMessage);}
             try {
                 RecordStore r = RecordStore.openRecordStore("diarydb", true);
                 r.setRecord(1,stringToByteArray(Integer.toString(recordCount+1)), 0, stringToByteArray(Integer.toString(recordCount+1)).length);
                 r.closeRecordStore();
                 } catch(RecordStoreException e){info(updateFailedMessage);}
             try {
                 RecordStore r = RecordStore.openRecordStore("textdb", true);
                 r.setRecord(recordCount+2,stringToByteArray(enterTextArea.d()), 0, stringToByteArray(enterTextArea.d()).length);
                 r.closeRecordStore();
                 } catch(RecordStoreException e){info(updateFailedMessage);}
             info(savedMessage);
             firstform();
             }

        }
        if (command == backEnterCommand) {
            enterTextScreen.y();
            }
        if (command == backViewCommand) {
            openScreen.y();
            }
        if (command == openCommand) {
            // Key i of the array comes from id i+2, so list positions line up with record ids
            // minus two.
            recordCount = Integer.parseInt(readKey(1));
            String[] recordparam = new String[recordCount];
            for (int i=0;i<recordparam.length;i++){
                recordparam[i]=readKey(i+2);
                }
            // With a count of zero the array is empty and no list screen is built.
            if(recordCount==0){info(noRecordsMessage); } else {
                openScreen = new bh("Open");
                openScreen.a(bc.a(750));
                recordItems = new al(recordparam);
                recordPicker = new bb(recordItems);
                openScreen.a(new bj());
                g go1 = new g(openViewCommand);
                g go2 = new g(backCommand);
                go1.d(4);
                go2.d(4);
                openScreen.a("Center", recordPicker);
                openScreen.a("North", go2);
                openScreen.a("South", go1);
                openScreen.f(openViewCommand);
                openScreen.f(backCommand);
                openScreen.f(deleteCommand);
                openScreen.a(this);
                openScreen.y();
                }
            }
        if (command == openViewCommand) {
            bh viewScreen = new bh("View");
            viewScreen.a(bc.a(750));
            viewTextArea = new an(5,5,0);
            // Adding 2 to recordPicker.b() matches how recordparam was filled, giving the record
            // id of the chosen key.
            viewTextArea.a_13(readText(recordPicker.b()+2));
            viewScreen.a(new bj());
            viewScreen.a("Center", viewTextArea);
            g go1 = new g(backViewCommand);
            g go2 = new g(saveViewCommand);
            go1.d(4);
            go2.d(4);
            viewScreen.a("North", go1);
            viewScreen.a("South", go2);
            viewScreen.f(saveViewCommand);
            viewScreen.f(backViewCommand);
            viewScreen.a(this);
            viewScreen.y();

            }
        if (command == saveViewCommand) {
            try {
                 RecordStore r = RecordStore.openRecordStore("textdb", true);
                 // Only the text is rewritten; the key and the count stay as they were.
                 r.setRecord(recordPicker.b()+2,stringToByteArray(viewTextArea.d()), 0, stringToByteArray(viewTextArea.d()).length);
                 r.closeRecordStore();
                 } catch(RecordStoreException e){info(updateFailedMessage);}
            info(savedMessage);
            firstform();
            }
        if (command == deleteCommand) {
            bh deleteScreen = new bh("Delete");
            deleteScreen.a(bc.a(750));
            an textarea = new an(5,5,0);
            // Reads the key only to show it in the prompt; nothing is deleted until
            // deleteConfirmCommand.
            String record = readKey(recordPicker.b()+2);
            textarea.a_13("Are you sure you want to delete the record "+record+" ?");
            deleteScreen.a(new bj());
            deleteScreen.a("Center", textarea);
            g go1 = new g(backCommand);
            g go2 = new g(deleteConfirmCommand);
            go1.d(4);
            go2.d(4);
            deleteScreen.a("North", go1);
            deleteScreen.a("South", go2);
            deleteScreen.f(backCommand);
            deleteScreen.f(deleteConfirmCommand);
            deleteScreen.a(this);
            deleteScreen.y();
            }
        if (command == deleteConfirmCommand) {
            // Plus 3 points at the id just after the chosen entry, where shifting starts.
            int numDel=recordPicker.b()+3;
            recordCount = Integer.parseInt(readKey(1));
            // Each later entry is copied one id down. Example: count 3 in ids 2 to 4, choosing the
            // first: id 3 goes to 2, id 4 goes to 3, then the count becomes 2; id 4 keeps stale
            // data beyond the count.
            for (int i=numDel; i<recordCount+2; i++) {
                String key=readKey(i);
                String text=readText(i);
                try {
                     RecordStore r = RecordStore.openRecordStore("diarydb", true);
                     r.setRecord(i-1,stringToByteArray(key), 0, stringToByteArray(key).length);
                     r.closeRecordStore();
                     } catch(RecordStoreException e){info(updateFailedMessage);}
                try {
                     RecordStore r = RecordStore.openRecordStore("textdb", true);
                     r.setRecord(i-1,stringToByteArray(text), 0, stringToByteArray(text).length);
                     r.closeRecordStore();
                     } catch(RecordStoreException e){info(updateFailedMessage);}
                }
            try {
                 RecordStore r = RecordStore.openRecordStore("diarydb", true);
                         r.setRecord(1,stringToByteArray(Integer.toString(recordCount-1)), 0, stringToByteArray(Integer.toString(recordCount-1)).length);
                         r.closeRecordStore();
                 } catch(RecordStoreException e){info(updateFailedMessage);}
            info("File deleted");
            firstform();
            }
        if (command == exportCommand){
            // Up to 30 roots are kept; a 31st raises an index exception that the empty catch
            // absorbs, leaving rootsCount at 30.
            String[] rootsVector = new String[30];
            int rootsCount = 0;
            try {
                Enumeration roots = FileSystemRegistry.listRoots();
                while (roots.hasMoreElements()) {
                    String root = (String) roots.nextElement();
                    rootsVector[rootsCount]=root;
                    rootsCount++;
                    }
                } catch (Exception e){}
           // Trimmed to the real number of roots so the list has no null entries.
           rootNames = new String[rootsCount];
           System.arraycopy(rootsVector, 0, rootNames, 0, rootsCount);
           folderItems = new al(rootNames);
           folderPicker = new bb(folderItems);
           bh selectRootsScreen = new bh("Select a folder to save the file");
           selectRootsScreen.a(bc.a(750));
           selectRootsScreen.a(new bj());
           selectRootsScreen.a("Center", folderPicker);
           g go1 = new g(backCommand);
           g go2 = new g(exportSelectCommand);
           go1.d(4);
           go2.d(4);
           selectRootsScreen.a("North", go1);
           selectRootsScreen.a("South", go2);
           selectRootsScreen.f(exportSelectCommand);
           selectRootsScreen.f(backCommand);
           selectRootsScreen.a(this);
           selectRootsScreen.y();
            }
        if (command == exportSelectCommand){
           FileConnection fconn = null;
           DataOutputStream dos = null;
           try{
                fconn = (FileConnection) Connector.open("file:///"+rootNames[folderPicker.b()]+"diary.txt",Connector.READ_WRITE);
                // An existing file is cut to zero length so a shorter export leaves no old bytes
                // behind.
                if(!fconn.exists()) fconn.create();
                else fconn.truncate(0);
           dos = fconn.openDataOutputStream();
           recordCount = Integer.parseInt(readKey(1));
           String record="";
           String arrow=" -> "; //To distinguish the record into database and text
           String separator="\n";
           String gap=" ";
           for (int i=2;i<recordCount+2;i++){
                // Newlines inside keys or texts become spaces, so each entry stays on one line and
                // importText can split on newlines.
                String key=readKey(i).replace(separator.charAt(0),gap.charAt(0));
                String text=readText(i).replace(separator.charAt(0),gap.charAt(0));
                record=record+key+arrow+text+"\n";
                }
           // With j==0 the loop runs once even for an empty diary, so the file always holds at
           // least one UTF string for import to read. Example: 50000 characters give chunks
           // starting at 0, 21845 and 43690.
           for (int j=0; j==0 || j<record.length(); j+=21845) //writeUTF writes up to 65535 bytes, a character takes up to 3
                dos.writeUTF(record.substring(j, Math.min(j+21845, record.length())));
           dos.close();
           fconn.close();
           info("The file is saved by name "+"diary.txt");
           }catch (Exception e){
                   info(updateFailedMessage);
                   firstform();
                   }
           finally {
                   // Closes again on every path, including after an exception part way through
                   // writing.
                   try { if (dos != null) dos.close(); if (fconn != null) fconn.close(); } catch (IOException e) {}
                   }
           firstform();
           }
        if (command == importCommand){
            // Same root listing as export, rebuilt so rootNames and folderPicker match this flow.
            String[] rootsVector = new String[30];
            int rootsCount = 0;
            try {
                Enumeration roots = FileSystemRegistry.listRoots();
                while (roots.hasMoreElements()) {
                    String root = (String) roots.nextElement();
                    rootsVector[rootsCount]=root;
                    rootsCount++;
                    }
                } catch (Exception e){}
           rootNames = new String[rootsCount];
           System.arraycopy(rootsVector, 0, rootNames, 0, rootsCount);
           folderItems = new al(rootNames);
           folderPicker = new bb(folderItems);
           bh selectRootsScreen = new bh("Select a directory with the base");
           selectRootsScreen.a(bc.a(750));
           selectRootsScreen.a(new bj());
           selectRootsScreen.a("Center", folderPicker);
           g go1 = new g(backCommand);
           g go2 = new g(importSelectCommand);
           go1.d(4);
           go2.d(4);
           selectRootsScreen.a("North", go1);
           selectRootsScreen.a("South", go2);
           selectRootsScreen.f(importSelectCommand);
           selectRootsScreen.f(backCommand);
           selectRootsScreen.a(this);
           selectRootsScreen.y();
            }
        if (command == importSelectCommand){
            bh selectConfirmScreen = new bh("Confirmation of action");
           selectConfirmScreen.a(bc.a(750));
           selectConfirmScreen.a(new bj());
           // Import overwrites entries from id 2 upward and resets the count, so this screen asks
           // first.
           selectConfirmScreen.a("Center", new an("Attention, import database will delete all records!"));
           g go1 = new g(backCommand);
           g go2 = new g(importConfirmCommand);
           go1.d(4);
           go2.d(4);
           selectConfirmScreen.a("North", go1);
           selectConfirmScreen.a("South", go2);
           selectConfirmScreen.f(importConfirmCommand);
           selectConfirmScreen.f(backCommand);
           selectConfirmScreen.a(this);
           selectConfirmScreen.y();
            }
        if (command == importConfirmCommand){
            FileConnection fconn = null;
            DataInputStream dis = null;
            try{
                // Reads the same path that export writes for the same root.
                fconn = (FileConnection) Connector.open("file:///"+rootNames[folderPicker.b()]+"diary.txt",Connector.READ);
                if(!fconn.exists()){
                    info("File does not exist");
                    // Thrown so the catch below also shows the failure message after the
                    // missing-file notice.
                    throw new IOException("File does not exist");}
                dis = fconn.openDataInputStream();
                // Export may split a long diary into several UTF strings, so they are read and
                // joined until no bytes remain.
                String base = dis.readUTF();
                while (dis.available() > 0) base = base + dis.readUTF(); //Export writes a long diary in parts
                dis.close();
                fconn.close();
                // Parsing starts only after the file is closed; an exception from importText also
                // lands in the catch below.
                importText(base);
            } catch (Exception e){info(updateFailedMessage);}
            finally {
                // Ensures the stream and connection are closed when reading fails midway.
                try { if (dis != null) dis.close(); if (fconn != null) fconn.close(); } catch (IOException e) {}
                }
            firstform();
            }
    }

/**
 * Пауза
 */
    public void pauseApp() {
// Start of VservAds work		
        if (VservManager.startMainApp == false) {
            // Until the static startMainApp flag is set, a pause has no main-app state to act on.
            return;
        }
// End of VservAds work
        pauseMainApp();
    }

/**
 * Creates the commands and the messages
 */
    public void constructorMainApp(){
    // Must run before firstform and the other builders, which wrap these fields.
    exitCommand = new ap("Exit");
    backCommand = new ap("Back");
    new ap("Create");
    aboutCommand = new ap("About");
    newCommand = new ap("New");
    openCommand = new ap("Open");
    saveCommand = new ap("Save");
    backEnterCommand=new ap("Back");
    backViewCommand=new ap("Back");
    openViewCommand=new ap("Open");
    deleteCommand=new ap("Delete");
    saveViewCommand=new ap("Save");
    deleteConfirmCommand= new ap("Delete");
    exportCommand = new ap("Export");
    exportSelectCommand = new ap("Export");
    importCommand = new ap("Import");
    importSelectCommand= new ap("Import");
    importConfirmCommand=new ap("Import");
    // The messages sit in fields so every branch shows the same wording.
    savedMessage="Data saved successfully";
    noRecordsMessage="No saved documents";
    memoryFullMessage = "The memory is full. Delete the unused documents";
    updateFailedMessage="The data is not updated";
    }

/**
 * Start
 */
    protected void startApp(){
// Start of VservAds work
            if (VservManager.startMainApp == true) {
               // Once the flag is set, later calls start the diary directly and skip the start
               // configuration.
               startMainApp();
                return;
           }
           else {
                    // Any repeat call before the flag is set returns here, so the configuration
                    // below is built only once.
                    if(isStartInstanceRunning) {
                            return;
                    }
            }
            // Set before building the configuration so a re-entrant call is already blocked.
            isStartInstanceRunning = true;
            configHashTable = new Hashtable();
            configHashTable.put("staticAdOnlyOnFailure", "false");
            configHashTable.put("staticAdTemplate", "staticAd_start.txt");
            configHashTable.put("zoneId", "YOUR_ZONE_ID");
            configHashTable.put("viewMandatory", "true");
            configHashTable.put("staticAdPosition", "0");
            configHashTable.put("showAt", "both");
            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
            configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
            configHashTable.put("showAds", "true");
            VservManager vservManager = new VservManager(this, configHashTable);
            vservManager.showAtStart();
// End of VservAds work
	}
}
