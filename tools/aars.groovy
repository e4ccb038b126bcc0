// Build step: Maven can't use Android .aar packages, so this streams each one's classes.jar (and libs/*.jar)
// into target/classes (test-scope ones into target/test-classes), collects their res/ for aapt, runs
// Debian's aapt to make R for the app and every library package plus the resource APK, and writes
// Robolectric's test_config.properties.
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

def target = new File(project.build.directory)
def base = project.basedir
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def resRoot = new File(target, 'aar-res')
def stamp = new File(resRoot, 'stamp')
def aars = project.artifacts.findAll { it.type == 'aar' }
def key = aars.collect { it.file.name }.sort().join('\n')

def unpackJar = { InputStream input, File out ->
    def zin = new ZipInputStream(input)
    def e
    while ((e = zin.nextEntry) != null) {
        if (e.directory || e.name.startsWith('META-INF/versions/') || e.name ==~ /META-INF\/(MANIFEST\.MF|.*\.(SF|RSA|DSA))/) continue
        def f = new File(out, e.name)
        f.parentFile.mkdirs()
        f.withOutputStream { it << zin }
    }
}

def packages = []
if (!stamp.exists() || stamp.text != key || !classes.exists()) {
    resRoot.deleteDir()
    aars.each { a ->
        def out = a.scope == 'test' ? testClasses : classes
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            if (e.name == 'classes.jar' || (e.name.startsWith('libs/') && e.name.endsWith('.jar'))) {
                unpackJar(zip.getInputStream(e), out)
            } else if (e.name.startsWith('res/') && !e.directory && a.scope != 'test') {
                def f = new File(resRoot, a.artifactId + '/' + e.name)
                f.parentFile.mkdirs()
                def bytes = zip.getInputStream(e).bytes
                if (e.name.endsWith('.xml')) {
                    // aapt v1 and Debian's framework-res (API 29) need these two rewrites
                    def text = new String(bytes, 'UTF-8')
                        .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                        .readLines().findAll { !it.contains('android:lStar') }.join('\n')
                    f.setText(text, 'UTF-8')
                } else {
                    f.bytes = bytes
                }
            } else if (e.name == 'AndroidManifest.xml' && a.scope != 'test') {
                def pkg = (zip.getInputStream(e).getText('UTF-8') =~ /package="([^"]+)"/)
                if (pkg.find()) { def pf = new File(resRoot, a.artifactId + '/package'); pf.parentFile.mkdirs(); pf.text = pkg.group(1) }
            }
        }
        zip.close()
    }
    stamp.text = key
}
resRoot.eachDir { d -> def p = new File(d, 'package'); if (p.exists()) packages << p.text }

def rOut = new File(target, 'generated-sources/r')
rOut.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', rOut.path, '-F', new File(target, 'resources.ap_').path,
           '-S', new File(base, 'src/main/res').path]
resRoot.eachDir { d -> if (new File(d, 'res').exists()) { cmd << '-S'; cmd << new File(d, 'res').path } }
cmd << '--extra-packages'; cmd << packages.unique().findAll { it != 'com.dorlatra.app' }.join(':')
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException('aapt failed:\n' + err)

def cfg = new File(testClasses, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_resource_apk=${new File(target, 'resources.ap_').path}
android_custom_package=com.dorlatra.app
"""
