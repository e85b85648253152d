// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

public class EditBox {
    private String value = "";
    private int cursorPos;
    private int highlightPos;

    public String getValue() { return value; }

    public void moveCursorTo(int position, boolean extendSelection) {
        cursorPos = position;
        if (!extendSelection) highlightPos = position;
    }

    /**
     * No max length or character filter here, unlike Minecraft's EditBox.
     */
    public void insertText(String text) {
        int start = Math.min(cursorPos, highlightPos);
        value = value.substring(0, start) + text + value.substring(Math.max(cursorPos, highlightPos));
        moveCursorTo(start + text.length(), false);
    }

    public void deleteCharsToPos(int position) {
        if (cursorPos != highlightPos) {
            insertText("");
            return;
        }
        value = value.substring(0, Math.min(position, cursorPos)) + value.substring(Math.max(position, cursorPos));
        moveCursorTo(Math.min(position, cursorPos), false);
    }
}
