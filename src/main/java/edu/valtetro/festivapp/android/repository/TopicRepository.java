/*
 * Declares topic storage keyed by a String topic id, with lookup of active topics, update, and
 * delete by that id.
 */
package edu.valtetro.festivapp.android.repository;

import edu.valtetro.festivapp.android.model.Topic;

import java.util.List;

public interface TopicRepository extends BaseRepository<Topic> {

    public List<Topic> findActives();

    public Topic findByTopicId(String topic);

    public void update(Topic topic);

    public void delete(String topic);
}
