#!/bin/sh
# AARs into target/classes; R classes and res.apk from Debian's aapt
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
cd target/dependency
for d in *.aar; do
  unzip -qod ${d%.aar} $d; d=${d%.aar}; unzip -qod ../classes $d/classes.jar
  [ -d $d/res ] && S="$S -S $d/res"
done
sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' */res/values*/*.xml
P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' */AndroidManifest.xml | tr '\n' :)
aapt package -fm --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res $S -J .. -F ../res.apk \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P}com.fitstarapps.bodyweight.weightlosswomen:com.tortevex.core
javac -nowarn -d ../classes $(find .. -name R.java)
