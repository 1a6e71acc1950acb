/*
 * Builds one row per region counting application records in total and for each subject, adds a
 * totals row, and renders the rows as tab-separated text. createByFrameRecords gives each region
 * row its own copies of the region and subject frame, then fillSubjectForCount keeps the records
 * filterMatchFromRegionId selects and has every subject copy and the region count them. The totals
 * row counts subjects over all records and sums the region rows.
 */
package com.braletor.purpose.fire.model.dto;

import com.braletor.purpose.fire.model.able.RegionRelationAble;
import com.braletor.purpose.fire.model.dbto.FireSchoolRegionDbto;
import com.braletor.purpose.fire.model.dbto.FireSchoolSubjectDbto;
import com.braletor.purpose.fire.model.dbto.UserApplySubjectPurposeDbto;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@Getter
@Setter
@AllArgsConstructor
public class SubjectRegionHybridCountDto implements RegionRelationAble{

    /**
     * True only for the totals row built in createByFrameRecords; region rows get false.
     */
    private Boolean countRegion;
    private FireSchoolRegionDbto region;
    private List<FireSchoolSubjectDbto> subjectCounts;

    public SubjectRegionHybridCountDto fillSubjectForCount(List<UserApplySubjectPurposeDbto> applies) {
        // The region-filtered list is built once and shared by every subject and the region.
        List<UserApplySubjectPurposeDbto> matchRegions = filterMatchFromRegionId(applies).collect(Collectors.toList());
        subjectCounts.stream().forEach(count -> count.countThenSetItemMatch(matchRegions));
        region.countThenSetItemMatch(matchRegions);
        return this;
    }

    public static List<SubjectRegionHybridCountDto> createByFrameRecords(List<FireSchoolRegionDbto> regionsFrame, List<FireSchoolSubjectDbto> subjectsFrame , List<UserApplySubjectPurposeDbto> records) {
        List<SubjectRegionHybridCountDto> results = regionsFrame.stream()
                .map(region -> {
                    // Fresh copies for each region keep each row's subject counts in its own
                    // objects rather than in the shared frame.
                    List<FireSchoolSubjectDbto> subjectsFrameCopy = subjectsFrame.stream().map(FireSchoolSubjectDbto::copyInstance).collect(Collectors.toList());
                    SubjectRegionHybridCountDto count = new SubjectRegionHybridCountDto(false, region.copyInstance(), subjectsFrameCopy);
                    return count.fillSubjectForCount(records);
                }).collect(Collectors.toList());

        //  生成一个学科总计
        Stream<FireSchoolSubjectDbto> sumSubjectStream = subjectsFrame.stream().map(FireSchoolSubjectDbto::copyInstance).map(
                subject -> subject.countThenSetItemMatch(subject.filterMatchFromSubjectId(records).collect(Collectors.toList()))
        );

        FireSchoolRegionDbto regionSum = new FireSchoolRegionDbto();
        regionSum.setTitle("合计");
        SubjectRegionHybridCountDto sumResult = new SubjectRegionHybridCountDto(true, regionSum, sumSubjectStream.collect(Collectors.toList()));

        // Plan total comes from the frame regions; a null plan count fails on unboxing.
        regionSum.setPlanCount(regionsFrame.stream().map(FireSchoolRegionDbto::getPlanCount).mapToInt(Integer::intValue).sum());
        // Summed before the totals row is added, so it excludes itself; region rows with 3 and 5
        // matches give 8.
        regionSum.setMatchItemCount(
                results.stream().map(SubjectRegionHybridCountDto::getRegion)
                        .map(FireSchoolRegionDbto::getMatchItemCount).mapToInt(Integer::intValue).sum()
                                                    );
        // The totals row is always last.
        results.add(sumResult);

        return results;
    }



    public String showRowTitle(CharSequence delimiter) {
        // Subject titles are joined with a tab whatever delimiter is passed, matching
        // showRowValue.
        String[] items = {"地区", "计划", "地区小计", subjectCounts.stream().map(FireSchoolSubjectDbto::getTitle).collect(Collectors.joining("\t"))};
        return String.join(delimiter, items);
    }

    public String showRowValue(CharSequence delimiter) {
        String[] items = {region.getTitle(), String.valueOf(region.getPlanCount()), String.valueOf(region.getMatchItemCount()),
                subjectCounts.stream().map(FireSchoolSubjectDbto::getMatchItemCount).map(String::valueOf).collect(Collectors.joining("\t"))};
        return String.join(delimiter, items);
    }

    public static Optional<String> showTableFormat(List<SubjectRegionHybridCountDto> countRows) {
        CharSequence itemDelimiter = "\t";
        CharSequence rowDelimiter = "\n";
        if(countRows.isEmpty()) {
            return Optional.empty();
        } else {
            // The header comes from the first row, assuming all rows share the same subject frame.
            String titleRow =countRows.get(0).showRowTitle(itemDelimiter);
            String valueRows = countRows.stream().map(countRow -> countRow.showRowValue(itemDelimiter)).collect(Collectors.joining(rowDelimiter));
            // Header, one blank line, then one line per row.
            return Optional.of(titleRow + rowDelimiter + rowDelimiter + valueRows);
        }
    }

    @Override
    public int showRegionId() {
        // Supplies the region id to RegionRelationAble.
        return region.getId();
    }
}
