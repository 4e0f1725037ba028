#!/usr/bin/env python3
"""Recomputes the README's "Not in the build" list: compiles all of src/main/java (Kotlin, then Java, as the build
does), drops each file that fails and the files that use it, and repeats until what is left compiles; then writes the
list (first-commit files, then files written since) with each file's first compiler message.
Run from the project root after:  rm -rf target && mvn -q -B generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt
(target/classes must hold the AARs' classes only). Takes a few minutes; work files go to target/fixpoint."""
import os, re, subprocess, sys, shutil, glob
ROOT=os.getcwd(); SRC=ROOT+'/src/main/java'; M=os.path.expanduser('~/.m2/repository'); W=ROOT+'/target/fixpoint'
KC=':'.join([f'{M}/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.4.21/kotlin-compiler-embeddable-2.4.21.jar',
 f'{M}/org/jetbrains/kotlin/kotlin-stdlib/2.4.21/kotlin-stdlib-2.4.21.jar', f'{M}/org/jetbrains/kotlin/kotlin-script-runtime/2.4.21/kotlin-script-runtime-2.4.21.jar',
 f'{M}/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.4.21/kotlin-daemon-embeddable-2.4.21.jar', f'{M}/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
 f'{M}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar', f'{M}/org/jetbrains/annotations/13.0/annotations-13.0.jar'] + glob.glob(f'{M}/org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar')[:1])
CP=open(ROOT+'/target/cp.txt').read().strip()+':'+ROOT+'/target/classes'
GEN=ROOT+'/target/generated-sources/r'; STUBS=ROOT+'/stubs/java'
allf=sorted(os.path.relpath(os.path.join(d,f),SRC) for d,_,fs in os.walk(SRC) for f in fs if f.endswith(('.java','.kt')))
excl=set(); os.makedirs(W,exist_ok=True)
gen=[os.path.join(d,f) for d,_,fs in os.walk(GEN) for f in fs if f.endswith('.java')]
stubs=[os.path.join(d,f) for d,_,fs in os.walk(STUBS) for f in fs if f.endswith(('.java','.kt'))]
reasons={}
CLOSE=os.environ.get('CLOSE','1')=='1'
info={}
def finfo(f):
    if f in info: return info[f]
    txt=open(SRC+'/'+f,errors='replace').read()
    txt=re.sub(r'/\*.*?\*/|//[^\n]*|"(?:\\.|[^"\\\n])*"',' ',txt,flags=re.S)
    m=re.search(r'^\s*package\s+([\w.]+)',txt,re.M); pkg=m.group(1) if m else ''
    names=set(re.findall(r'^(?:[\w@ ]*?)(?:class|interface|object|enum class|enum|annotation class|typealias|fun interface)\s+(\w+)',txt,re.M))
    names.add(os.path.basename(f).rsplit('.',1)[0])
    imps=set(re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)',txt,re.M))
    info[f]=(pkg,names,imps,txt); return info[f]
def closure(bad, rest):
    front=set(bad); out=set()
    while front:
        decl={}
        for b in front:
            pkg,names,_,_=finfo(b)
            for n in names: decl.setdefault(n,set()).add(pkg)
        new=set()
        for f in rest:
            if f in out: continue
            pkg,_,imps,txt=finfo(f)
            for n,pkgs in decl.items():
                if not re.search(r'\b'+re.escape(n)+r'\b',txt): continue
                if pkg in pkgs or any((p+'.'+n) in imps or (p+'.'+n+'.') in ' '.join(imps)+'.' or re.search(r'\b'+re.escape(p+'.'+n)+r'\b',txt) for p in pkgs):
                    new.add(f); break
        out|=new; rest=[f for f in rest if f not in new]; front=new
    return out
def run(cmd):
    p=subprocess.run(cmd,capture_output=True,text=True); return p.returncode,p.stdout+p.stderr
it=0
while True:
    it+=1
    inc=[f for f in allf if f not in excl]
    kts=[SRC+'/'+f for f in inc if f.endswith('.kt')]+[s for s in stubs if s.endswith('.kt')]
    javas=[SRC+'/'+f for f in inc if f.endswith('.java')]+gen+[s for s in stubs if s.endswith('.java')]
    shutil.rmtree(W+'/kout',ignore_errors=True); shutil.rmtree(W+'/jout',ignore_errors=True)
    open(W+'/kargs','w').write('\n'.join(kts+javas))
    rc,out=run(['java','-Xmx4g','-cp',KC,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-no-stdlib','-no-reflect','-cp',CP,'-d',W+'/kout','-jvm-target','17','-Xnullability-annotations=@android.annotation:warn','@'+W+'/kargs'])
    bad=set()
    for m in re.finditer(r'^(?:e: file://)?(\S+?\.(?:kt|java)):(\d+):\d+:? (?:error: )(.*)$',out,re.M):
        f=os.path.abspath(m.group(1))
        if f.startswith(SRC): r=os.path.relpath(f,SRC); bad.add(r); reasons.setdefault(r,m.group(3))
        else: print('ERR outside:',m.group(0))
    if rc!=0 and not bad: print(out[:3000]); sys.exit(1)
    if not bad:
        open(W+'/jargs','w').write('\n'.join(javas))
        rc,out=run(['javac','-J-Xmx4g','-d',W+'/jout','-cp',CP+':'+W+'/kout','-proc:none','-XDshould-stop.ifError=GENERATE','-XDcompilePolicy=simple','-Xmaxerrs','100000','-nowarn','-encoding','UTF-8','@'+W+'/jargs'])
        ls=out.split('\n')
        for i,l in enumerate(ls):
            m=re.match(r'^(\S+\.java):(\d+): error: (.*)$',l)
            if not m: continue
            f=m.group(1); msg=m.group(3)
            for j in range(i+1,min(i+5,len(ls))):
                s=re.match(r'\s+symbol:\s+(.*)$',ls[j])
                if s: msg+=': '+s.group(1); break
            if f.startswith(SRC): r=os.path.relpath(f,SRC); bad.add(r); reasons.setdefault(r,msg)
            else: print('ERR outside:',l)
        if rc!=0 and not bad: print(out[:3000]); sys.exit(1)
    print(f'iter {it}: {len(inc)} included, {len(bad)} bad',flush=True)
    if not bad:
        break
    excl|=bad
    if CLOSE:
        n0=len(excl); excl|=closure(bad, [f for f in inc if f not in bad]); print(f'   closure: +{len(excl)-n0}',flush=True)
reasons={k:reasons.get(k,'depends on a file that is not in the build') for k in excl}
first=set(os.path.relpath(f,'src/main/java') for f in subprocess.run(['git','ls-tree','-r','--name-only',subprocess.run(['git','rev-list','--max-parents=0','HEAD'],capture_output=True,text=True).stdout.split()[-1],'src/main/java'],capture_output=True,text=True).stdout.split())
def fmt(f):
    r=re.sub(r'\s+',' ',reasons[f].replace('cannot find symbol','missing symbol').replace('unresolved reference','missing').rstrip('.'))
    return f'- `{f}` — '+(r if len(r)<=110 else r[:107]+'...')
old=sorted(f for f in excl if f in first); new=sorted(f for f in excl if f not in first)
t=open(ROOT+'/README.md').read(); head=t.split('## Not in the build')[0]
out=['## Not in the build','',"Each file of the first commit that is not compiled yet, with the first reason its compiler gave (or the file it",
"depends on). The build leaves out exactly the files listed here (paths under `src/main/java`); `tools/fixpoint.py` writes the list.",'']+[fmt(f) for f in old]
if new: out+=['','### Files written since the first commit that do not compile yet','']+[fmt(f) for f in new]
open(ROOT+'/README.md','w').write(head+'\n'.join(out)+'\n')
print(len(allf)-len(excl),'files in the build;',len(old),'first-commit and',len(new),'new files left out')
