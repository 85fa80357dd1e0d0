/*
 * Builds one character cell of a time string shown by NBSView, with its own bitmap and canvas
 * placed at its column. A digit gets a starting digitValue shifted by a per-column amount plus a
 * gap that shrinks for later columns. A non-digit is drawn once right away and its column is
 * recorded in the owner's finishedColumns.
 */
package com.dravoro.app.SportBracelet.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

class DigitGlyph {
    final NBSView owner;
    public int digitValue;
    public RectF bounds;
    public float textY;
    public float gap;
    public float cellSize;
    public Canvas canvas;
    public Bitmap bitmap;
    public boolean visible = false;
    public boolean scrollsUp;

    public DigitGlyph(NBSView owner, String timeString, int index, boolean scrollsUp) {
        this.owner = owner;
        this.scrollsUp = scrollsUp;
        // Column 0 keeps textY at its default 0, while every other column starts one cell height
        // down.
        if (index != 0) {
            textY = owner.cellHeight;
        }
        int row = index;
        // Columns past 6 all share the gap of column 6.
        if (row > 6) {
            row = 6;
        }
        // The expression reduces to 2h / (20(row+1) + 1); with cellHeight 42 and row 0 it is 3528
        // / 882 = 4.
        gap = (owner.cellHeight * owner.cellHeight * 2) / ((row + 1) * 20 * owner.cellHeight + owner.cellHeight);
        cellSize = owner.cellHeight;
        char value = timeString.charAt(index);

        // Only digits set digitValue; other characters keep 0.
        if (value >= '0' && value <= '9') {
            digitValue = rotateDigit(
                    value - '0', index);
        }

        // Cell rectangle is cellWidth wide at column index and one cell high; the bitmap takes its
        // rounded size.
        bounds = new RectF(index * owner.cellWidth, 0f, (index + 1) * owner.cellWidth, owner.cellHeight);
        bitmap = Bitmap.createBitmap(Math.round(bounds.width()), Math.round(bounds.height()), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        // non-digit characters are drawn once as static text
        if (value < '0' || value > '9') {
            textY = owner.cellHeight - 5;
            canvas.drawPaint(owner.clearPaint);
            canvas.drawText(String.valueOf(value), 0, textY, owner.textPaint);
            // Storing the column here marks it as needing no further animation.
            owner.finishedColumns.put(index, index);
        }
    }

    /**
     * Shifts the digit by an amount chosen per column, wrapping modulo 10; digit 3 in column 0
     * gives (3 + 9) % 10 = 2, and columns 6 and above use +8.
     */
    private int rotateDigit(int digit, int row) {
        int ret = digit;
        switch (row) {
            case 0:
                ret = (digit + 9) % 10;
                break;
            case 1:
                ret = (digit + 5) % 10;
                break;
            case 2:
                ret = (digit + 2) % 10;
                break;
            case 3:
                ret = (digit + 8) % 10;
                break;
            case 4:
                ret = (digit + 5) % 10;
                break;
            case 5:
                ret = (digit + 1) % 10;
                break;
            default:
                ret = (digit + 8) % 10;
                break;
        }
        return ret;
    }
}
