/*
 * Lets an object that exposes a nullable owner id be checked against an expected owner, and
 * rejected when the two differ. The int and Optional matchers share one null-checked comparison.
 * The two validateOwnerPermission methods build on that comparison and throw either a
 * PermissionException or an exception from the caller. Static helpers pull owner ids out of
 * collections, and one of them can drop nulls and duplicates.
 */
package com.braletor.purpose.fire.model.able;

import com.braletor.framework.core.exception.PermissionException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.function.PredicateSpread;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public interface HaveOwnerAble {

    Integer showOwnerId();

    default boolean matchOwnerOf(int matchOwnerId) {
        Integer ownerId = showOwnerId();
        // A null owner never matches, and the null check runs before unboxing, so the comparison
        // cannot throw.
        return ownerId != null && ownerId == matchOwnerId;
    }


    static <O extends HaveOwnerAble> Stream<Integer> showOwnerIdsStream(Collection<O> os) {
        return os.stream().map(HaveOwnerAble::showOwnerId);
    }

    static <O extends HaveOwnerAble> List<Integer> showOwnerIds(Collection<O> os) {
        return showOwnerIdsStream(os).collect(Collectors.toList());
    }

    static <O extends HaveOwnerAble> List<Integer> showOwnerIds(Collection<O> os, boolean nonNull, boolean distinct) {
        Stream<Integer> stream = showOwnerIdsStream(os).filter(PredicateSpread.of(!nonNull).or(Objects::nonNull));
        // Duplicates are removed after the null filter, so repeated ids collapse to one entry.
        if (distinct) {
            stream = stream.distinct();
        }
        return stream.collect(Collectors.toList());
    }

    static <O extends HaveOwnerAble> List<Integer> showOwnerIdsNonNull(Collection<O> os) {
        return os.stream().map(HaveOwnerAble::showOwnerId).filter(Objects::nonNull).collect(Collectors.toList());
    }


    default boolean matchOwnerOf(Optional<Integer> matchOwnerIdOptional) {
        AssertUtil.assertMethodRequire(matchOwnerIdOptional, "matchOwnerIdOptional");
        // An empty Optional counts as no match rather than an error.
        return matchOwnerIdOptional.isPresent()
                ? matchOwnerOf(matchOwnerIdOptional.get())
                : false;
    }


    default void validateOwnerPermission(int matchOwnerId,String message, Object... msgParams) {
        // The exception is built inside the supplier, so nothing is created when the owner
        // matches.
        validateOwnerPermission(matchOwnerId,() -> new PermissionException(Status.Permission.noOwner,message,msgParams));
    }

    default <E extends PermissionException> void validateOwnerPermission(int matchOwnerId,Supplier<? extends E> exceptionSupplier) throws E {
        if (!matchOwnerOf(matchOwnerId)) {
            throw exceptionSupplier.get();
        }
    }

}
