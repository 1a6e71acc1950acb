/*
 * Lets an object report the stage id it belongs to and, from that one number, test a match or
 * filter and count a collection for items with the same id. The instance forms pass this object's
 * own id to the static ones.
 */
package com.braletor.purpose.fire.model.able;

import java.util.Collection;
import java.util.stream.Stream;

public interface StageRelationAble {
    int showStageId();

    default boolean matchStageId(int stageId) {
        return stageId == showStageId();
    }

    static <S extends StageRelationAble> Stream<S> filterMatchFromStageId(int stageId, Collection<S> list) {
        return list.stream().filter(stage -> stage.matchStageId(stageId));
    }

    default <S extends StageRelationAble> Stream<S> filterMatchFromStageId(Collection<S> list) {
        return list.stream().filter(stage -> stage.matchStageId(this.showStageId()));
    }

    static <S extends StageRelationAble> int countMatchFromStageId(int stageId, Collection<S> list) {
        // Stream count is a long, so the cast changes the result only beyond Integer.MAX_VALUE
        // matches.
        return (int) StageRelationAble.filterMatchFromStageId(stageId,list).count();
    }

    default <S extends StageRelationAble> int countMatchFromStageId(Collection<S> list) {
        return StageRelationAble.countMatchFromStageId(this.showStageId(),list);
    }

}
