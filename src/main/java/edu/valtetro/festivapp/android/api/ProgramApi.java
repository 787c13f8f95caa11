/*
 * Fetches programs as a list for a lastChecked value, or one by id or topic; the list and id
 * lookups also have callback forms. It also downloads a program's image, map and logo, and only
 * the logo comes back as a File.
 */
package edu.valtetro.festivapp.android.api;

import edu.valtetro.festivapp.android.model.Program;

import java.io.File;
import java.util.List;

/**
 * API for interactions with backend http context
 */
public interface ProgramApi extends BaseApi {

    List<Program> getPrograms(Long lastChecked);

    void getPrograms(Long lastChecked, ApiCallback<List<Program>> apiCallback);

    Program getProgramById(long id);

    Program getProgramByTopic(String topic);

    void getProgramById(ApiCallback<Program> apiCallback, long id);

    void downloadProgramImage(Long programId);

    File downloadLogo(Long programId);

    void downloadMap(Long programId);
}
