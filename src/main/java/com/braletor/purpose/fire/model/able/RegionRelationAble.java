/*
 * Lets objects tied to a region id match another region id, and filter or count the collection
 * elements that share it. The instance variants use the receiver's own region id, so
 * a.countMatchFromRegionId(list) counts the elements whose region equals a's.
 */
package com.braletor.purpose.fire.model.able;

import java.util.Collection;
import java.util.stream.Stream;

public interface RegionRelationAble {
    int showRegionId();

    default boolean matchRegionId(int regionId) {
        return regionId == showRegionId();
    }

    static <S extends RegionRelationAble> Stream<S> filterMatchFromRegionId(int regionId, Collection<S> list) {
        return list.stream()
                .filter(region -> region.matchRegionId(regionId));
    }

    default <S extends RegionRelationAble> Stream<S> filterMatchFromRegionId(Collection<S> list) {
        return list.stream()
                .filter(region -> region.matchRegionId(showRegionId()));
    }

    static <S extends RegionRelationAble> int countMatchFromRegionId(int regionId, Collection<S> list) {
        // The long count is narrowed to int.
        return (int) filterMatchFromRegionId(regionId, list).count();
    }

    default <S extends RegionRelationAble> int countMatchFromRegionId(Collection<S> list) {
        return countMatchFromRegionId(showRegionId(), list);
    }
}
