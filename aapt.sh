# Unpacks the AARs into target/classes and makes their R classes and the resource apk with Debian's aapt.
set -e
cd target
mkdir -p gen classes
for a in aar/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S="$S -S $d/res"
done
sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' aar/*/res/values*/*.xml
P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | tr '\n' :)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk \
  --extra-packages ${P}com.fitstarapps.bodyweight.weightlosswomen:com.tortevex.core
javac -nowarn -d classes $(find gen -name R.java)
