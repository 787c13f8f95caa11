/*
 * Retrofit interface for programs: a list with an optional last_checked filter, or one program
 * looked up by id or by topic.
 */
package edu.valtetro.festivapp.android.api.beans.retrofit;

import edu.valtetro.festivapp.common.dto.ProgramDTO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitProgramApi {

    @GET("api/programs")
    Call<List<ProgramDTO>> getPrograms(@Query("last_checked") Long lastChecked);

    @GET("api/programs/{programId}")
    Call<ProgramDTO> getProgram(@Path("programId") Long programId);

    /**
     * This uses the same path shape as getProgram, so the topic string fills the slot where an id
     * would otherwise go.
     */
    @GET("api/programs/{topic}")
    Call<ProgramDTO> getProgramByTopic(@Path("topic") String topic);
}
