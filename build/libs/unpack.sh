#!/usr/bin/env bash
# Unpacks each AAR in $1 into $1/NAME (classes.jar, res/, AndroidManifest.xml). aapt 1 rejects
# values written as <id name="..."/>, so the unpacked copies say <item type="id" name="..."/>.
set -e
cd "$1"
for aar in *.aar; do
  name="${aar%.aar}"
  [ "$name/.unpacked" -nt "$aar" ] && continue
  rm -rf "$name" && mkdir "$name"
  (cd "$name" && unzip -qo "../$aar")
  [ -f "$name/classes.jar" ] || (cd "$name" && mkdir -p empty && jar cf classes.jar -C empty . && rmdir empty)
  if [ -d "$name/res" ]; then
    grep -rlE '<id name=' "$name/res" | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
  fi
  # One screen uses androidx.activity's edge-to-edge helpers (1.8), while androidx.activity itself
  # stays at 1.2.4 for aapt: only those classes are taken from the newer AAR, without its res.
  if [ "$name" = activity-edgetoedge ]; then
    rm -rf "$name/res"
    (cd "$name" && mkdir -p e2e && cd e2e && unzip -qo ../classes.jar 'androidx/activity/EdgeToEdge*' 'androidx/activity/SystemBarStyle*' && jar cf ../edgetoedge.jar . && cd .. && rm -rf e2e)
  fi
  touch "$name/.unpacked"
done
