#!/bin/sh -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
cd target/dependency
for a in *.aar; do
  d=${a%.aar}; unzip -qod $d $a; unzip -qod ../classes $d/classes.jar
  [ -d $d/res ] && S="$S -S $d/res"
done
sed -i 's|<id name=|<item type="id" name=|g' */res/values*/*.xml
aapt package -fm --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res $S -J .. -F ../res.apk \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' */AndroidManifest.xml | tr '\n' :)com.fitstarapps.bodyweight.weightlosswomen:com.tortevex.core
javac -d ../classes $(find .. -name R.java)
