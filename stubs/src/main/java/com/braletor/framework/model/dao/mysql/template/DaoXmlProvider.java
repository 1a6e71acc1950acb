// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.model.dao.mysql.template;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.dbto.style2.DbtoColumns;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.util.ClassUtils;

/**
 * Writes one mapper file per Dbto of a package from a FreeMarker template. The template uses square
 * brackets ([#list], [=name]) so that MyBatis's #{...} and ${...} stay as text. Its model: dbtoClass,
 * daoName (UserDbto -> UserDao), table, and fields, each with name and column.
 */
public final class DaoXmlProvider {

    private DaoXmlProvider() {
    }

    public static List<File> createXmls(String templatePath, Package pack, String targetPath) throws IOException {
        File templateFile = new File(templatePath);
        Configuration configuration = new Configuration(Configuration.VERSION_2_3_32);
        configuration.setDirectoryForTemplateLoading(templateFile.getParentFile());
        configuration.setDefaultEncoding(StandardCharsets.UTF_8.name());
        configuration.setTagSyntax(Configuration.SQUARE_BRACKET_TAG_SYNTAX);
        configuration.setInterpolationSyntax(Configuration.SQUARE_BRACKET_INTERPOLATION_SYNTAX);
        Template template = configuration.getTemplate(templateFile.getName());

        File targetFolder = new File(targetPath);
        Files.createDirectories(targetFolder.toPath());
        List<File> files = new ArrayList<>();
        for (Class<?> dbtoClass : findDbtoClasses(pack)) {
            String daoName = dbtoClass.getSimpleName().replaceAll("Dbto$", "") + "Dao";
            List<Map<String, String>> fields = DbtoColumns.fields(dbtoClass).stream()
                    .map(field -> Map.of("name", field.getName(), "column", DbtoColumns.column(field.getName())))
                    .collect(Collectors.toList());
            Map<String, Object> model = Map.of("dbtoClass", dbtoClass.getName(), "daoName", daoName,
                    "table", DbtoColumns.table(dbtoClass), "fields", fields);
            File file = new File(targetFolder, daoName + ".xml");
            try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                template.process(model, writer);
            } catch (TemplateException e) {
                throw new IOException("template " + templatePath + " failed for " + dbtoClass.getName(), e);
            }
            files.add(file);
        }
        return files;
    }

    private static List<Class<?>> findDbtoClasses(Package pack) {
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AssignableTypeFilter(AbstractDbtoEntity.class));
        return scanner.findCandidateComponents(pack.getName()).stream()
                .map(candidate -> ClassUtils.resolveClassName(candidate.getBeanClassName(), null))
                .sorted(Comparator.comparing(Class::getName))
                .collect(Collectors.toList());
    }
}
