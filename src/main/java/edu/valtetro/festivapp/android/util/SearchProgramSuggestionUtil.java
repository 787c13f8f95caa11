/*
 * Serves search suggestions as a content provider: query takes the text typed after the suggest
 * path, lowercases it, asks the ORM repository for programs matching it under the held tag's id,
 * and returns one cursor row per program. The repository is built in onCreate and the tag comes in
 * through setTag, so both must be in place before query runs. Insert, update, delete and getType
 * do nothing and return null or 0.
 */
package edu.valtetro.festivapp.android.util;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.model.Tag;
import edu.valtetro.festivapp.android.repository.beans.OrmLiteProgramRepository;

import java.util.List;
import java.util.Random;

public class SearchProgramSuggestionUtil extends ContentProvider {

  private OrmLiteProgramRepository ormLiteProgramRepository;
  private Tag tag;

  @Override
  public boolean onCreate() {
    ormLiteProgramRepository = new OrmLiteProgramRepository(getContext());
    return false;
  }

  @Nullable
  @Override
  public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
    String query = uri.getLastPathSegment().toLowerCase();
    Random random = new Random();
    // With nothing typed, the URI ends in the suggest path itself, so no lookup is made and null
    // is returned.
    if (SearchManager.SUGGEST_URI_PATH_QUERY.equals(query)) {
      return null;
    } else {
      List<Program> programs = ormLiteProgramRepository.findAllByString(tag.getId(), query);

      // The columns follow the search framework's suggestion layout: an _ID, the text shown in the
      // list, and the data handed to the search intent when a row is picked.
      MatrixCursor cursor = new MatrixCursor(new String[]{"_ID",
          SearchManager.SUGGEST_COLUMN_TEXT_1,
          SearchManager.SUGGEST_COLUMN_INTENT_DATA
      });

      for (Program program : programs) {
        // The _ID is the program id plus a fresh random int, so it differs between queries; the
        // program name fills both the shown text and the intent data.
        cursor.addRow(new Object[]{program.getId() + random.nextInt(),
            program.getName(),
            program.getName()
        });
      }
      return cursor;
    }
  }

  public void setTag(Tag tag) {
    this.tag = tag;
  }

  @Nullable
  @Override
  public String getType(@NonNull Uri uri) {
    return null;
  }

  @Nullable
  @Override
  public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
    return null;
  }

  @Override
  public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
    return 0;
  }
}
