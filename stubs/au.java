/* Stand-in for the UI toolkit's action listener au: told of each command or button pressed. */
public interface au {
    void actionPerformed(af event);
}
