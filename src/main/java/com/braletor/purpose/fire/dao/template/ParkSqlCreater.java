/*
 * Builds mapper XML files from a template, using the package that holds UserDbto. It writes them
 * to a mapper folder beside the template on the classpath, prints each file's path, and prints a
 * reminder to copy the files by hand.
 */
package com.braletor.purpose.fire.dao.template;

import com.braletor.framework.model.dao.mysql.template.DaoXmlProvider;
import com.braletor.purpose.fire.model.dbto.UserDbto;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.springframework.core.io.ClassRelativeResourceLoader;
import org.springframework.core.io.Resource;

public class ParkSqlCreater {

    public static void main(String[] args) throws IOException {
        createSql();
    }

    public static void createSql() throws IOException {
        // Only the package is passed on, so the generator works from the package holding UserDbto
        // rather than from that one class.
        Package pack = UserDbto.class.getPackage();
        final Resource templateFile = new ClassRelativeResourceLoader(ParkSqlCreater.class).getResource("classpath:com/braletor/purpose/fire/dao/template/siteSqlFreemarkTemplate.xml");
        // getFile needs the resource to sit in a plain directory and throws an IOException when it
        // is packed inside a jar.
        String templatePath = templateFile.getFile().getAbsolutePath();
        String targetPath = new ClassRelativeResourceLoader(ParkSqlCreater.class).getResource("classpath:com/braletor/purpose/fire/dao/template").getFile().getAbsolutePath();
        // Output goes into the resolved classpath directory, which is why the final message asks
        // for the files to be copied over.
        targetPath = targetPath + "/mapper";
        List<File> list = DaoXmlProvider.createXmls(templatePath, pack, targetPath);// 使用模板和dbto的包路径新建文件到mapper目录下
        list.stream().map(File::getAbsolutePath).forEach(System.out::println);// 打印文件路径
        System.out.println("使用对比工具把xml文件拷贝到dao对应的目录即可");
    }
}
