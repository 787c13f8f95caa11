package edu.valtetro.festivapp.android.util;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Utility class for generating required DB configuration.
 */
public class DatabaseConfigUtil extends OrmLiteConfigUtil {
    /**
     * Generate raw resource config file.
     *
     * @param args Arguments.
     * @throws SQLException Exception.
     * @throws IOException  Exception.
     */
    public static void main(final String[] args) throws SQLException, IOException {
        // Run as a plain Java program. It scans for ORMLite-annotated classes and writes this file
        // into res/raw, so rerun it after changing entity fields.
        writeConfigFile("ormlite_config.txt");
    }
}
