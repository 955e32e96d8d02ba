/*
 * Each SupportSQLiteProgram bind method, and close, switches on kind. Kind 0 stores values in the
 * List held in program through bindObject. Any other kind forwards the call to the SQLiteProgram
 * held there. The public constructor sets kind to 1, so an instance built through it forwards
 * every call to the SQLiteProgram.
 */
package app.bundles;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

import java.util.List;

/**
 * Binds arguments either to a {@link android.database.sqlite.SQLiteProgram} or, for kind 0, to a list
 * of bind arguments.
 */
public abstract class ProgramBinder implements SupportSQLiteProgram {

    /**
     * 0 selects list storage and any other value selects SQLiteProgram forwarding. It is fixed
     * when the object is built.
     */
    public final int kind;
    public final Object program;


    public ProgramBinder(SQLiteProgram program) {
        this.kind = 1;
        this.program = program;
    }

    /**
     * Converts the 1-based SQL index to a 0-based list slot and pads with nulls so the slot
     * exists. For example, with size 2 and index 4, actualIndex is 3, nulls are added at slots 2
     * and 3, and then slot 3 gets the value. Binding an index again overwrites it. Index 0 gives
     * slot -1, which set rejects with IndexOutOfBoundsException.
     */
    public final void bindObject(int index, Object value) {
        int actualIndex = index - 1;
        if (actualIndex >= ((List) program).size()) {
            // Bindings are 1 based. Adding 1 to the size so that `actualIndex` is a valid index if it
            // equals to size.
            for (int i = ((List) program).size(); i <= actualIndex; i++) {
                ((List) program).add(null);
            }
        }
        ((List) program).set(actualIndex, value);
    }

    @Override
    public final void bindNull(int index) {
        switch (this.kind) {
            case 0:

                bindObject(index, null);
                return;

            default:
                ((SQLiteProgram) program).bindNull(index);
                return;
        }
    }

    @Override
    public final void bindDouble(int index, double value) {

        switch (this.kind) {
            case 0:

                // In list form, the double is boxed to a Double before it is stored, and bindLong
                // likewise stores a Long.
                bindObject(index, value);
                return;

            default:
                ((SQLiteProgram) program).bindDouble(index, value);
                return;
        }

    }
    @Override
    public final void bindLong(int index, long value) {

        switch (this.kind) {
            case 0:

                bindObject(index, value);
                return;

            default:
                ((SQLiteProgram) program).bindLong(index, value);
                return;
        }
    }
    @Override
    public final void bindBlob(int index, byte[] value) {

        switch (this.kind) {
            case 0:

                bindObject(index, value);
                return;

            default:
                ((SQLiteProgram) program).bindBlob(index, value);
                return;
        }
    }
    @Override
    public final void bindString(int i, String string) {
        switch (this.kind) {
            case 0:

                bindObject(i, string);
                return;

            default:
                ((SQLiteProgram) program).bindString(i, string);
                return;
        }
    }


    @Override
    public final void close() {
        // Closing the list form releases nothing; only the SQLiteProgram form is closed.
        switch (this.kind) {
            case 0:

                break;

            default:
                ((SQLiteProgram) program).close();
        }
    }

}
