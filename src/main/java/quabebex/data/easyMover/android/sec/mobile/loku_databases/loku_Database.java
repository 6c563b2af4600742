/*
 * The variant's database: a jzz_Database built from the given context, with nothing added.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_databases;

import android.content.Context;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_databases.jzz_Database;

public class loku_Database extends jzz_Database {
    public loku_Database(Context _context) {
        super(_context);
    }
}
