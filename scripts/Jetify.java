// Build step (run by maven-antrun in generate-sources, as a single-file Java program on the class
// path of jetifier-processor): rewrites Support Library references to AndroidX in the AARs named
// by the arguments, in place. Used for Support Library builds that no AndroidX build replaces
// (BGABanner 2.1.7).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, true, null);
        for (String name : args) {
            File aar = new File(name);
            File out = new File(aar.getPath() + ".jetified");
            processor.transform2(Set.of(new FileMapping(aar, out)), true, false);
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
