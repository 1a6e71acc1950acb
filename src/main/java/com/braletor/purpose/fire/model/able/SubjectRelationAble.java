/*
 * Compares an object's subject id with another subject id, and filters or counts the collection
 * elements whose subject id equals a given id or the receiver's own. FireSchoolSubjectDbto uses
 * the instance count to tally the applications that point at it.
 */
package com.braletor.purpose.fire.model.able;

import java.util.Collection;
import java.util.stream.Stream;

public interface SubjectRelationAble {
    int showSubjectId();

    default boolean matchSubjectId(int subjectId) {
        return subjectId == showSubjectId();
    }

    static <S extends SubjectRelationAble> Stream<S> filterMatchFromSubjectId(int subjectId, Collection<S> list) {
        return list.stream()
                .filter(subject -> subject.matchSubjectId(subjectId));
    }

    default <S extends SubjectRelationAble> Stream<S> filterMatchFromSubjectId(Collection<S> list) {
        return list.stream()
                .filter(subject -> subject.matchSubjectId(showSubjectId()));
    }

    static <S extends SubjectRelationAble> int countMatchFromSubjectId(int subjectId, Collection<S> list) {
        // Repeats the filter inline instead of calling filterMatchFromSubjectId, and gives the
        // same result.
        return (int) list.stream()
                .filter(subject -> subject.matchSubjectId(subjectId)).count();
    }

    default <S extends SubjectRelationAble> int countMatchFromSubjectId(Collection<S> list) {
        return countMatchFromSubjectId(showSubjectId(), list);
    }
}
